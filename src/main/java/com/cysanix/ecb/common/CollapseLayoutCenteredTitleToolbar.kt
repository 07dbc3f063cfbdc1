/*
 * A MaterialToolbar that turns on title centring as it is built.
 */
package com.cysanix.ecb.common

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.MaterialToolbar

/**
 * The main toolbar, inside the collapsing layout, with its title centred.
 */
class CollapseLayoutCenteredTitleToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MaterialToolbar(context, attrs) {
    init {
        // Runs after the superclass constructor has read the XML attributes, so it overrides any
        // centring value set there.
        isTitleCentered = true
    }
}
