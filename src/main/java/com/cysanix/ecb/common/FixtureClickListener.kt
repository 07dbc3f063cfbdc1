/*
 * Adapts an optional lambda into a click listener; clicks do nothing when it is null.
 */
package com.cysanix.ecb.common

import android.view.View

class FixtureClickListener(private val action: (()-> Unit)?): View.OnClickListener {
    override fun onClick(v: View?) {
        action?.invoke()
    }
}
