/*
 * Contract for turning one content block into a view under a parent; the result may be null.
 */
package app.bridge.renderer.text

import android.view.View
import android.view.ViewGroup
import com.cysanix.bridge.core.domain.models.ContentBlock

interface BlockRenderer<T : ContentBlock> {

    fun createView(parent: ViewGroup): View?
}
