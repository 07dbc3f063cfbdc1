package app.bridge.renderer.text

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.cysanix.bridge.core.domain.models.ContentBlock

/**
 * A Hero renderer builds its view through getContentView. All toolbar parameters may be null, and
 * it may return null.
 */
interface HeroBlockRenderer2<T : ContentBlock> : BlockRenderer<T> {

    /**
     * Builds the hero block's view; [verticalOffset] and [toolbarTitle] let it handle the toolbar animations.
     */
    fun getContentView(parent: ViewGroup, viewLifecycleOwner: LifecycleOwner? = null, verticalOffset: MutableLiveData<Float>? = null, toolbarTitle: TextView? = null): View?
}
