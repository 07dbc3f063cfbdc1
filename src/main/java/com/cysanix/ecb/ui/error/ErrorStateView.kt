/*
 * A FrameLayout that adds one TextView with a fixed message when it is constructed.
 */
package com.cysanix.ecb.ui.error

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.dalrelia.EcbCricket.R

/**
 * The screen-wide "nothing to show" state: one centred message (R.string.error_state_message).
 */
class ErrorStateView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    init {
        // WRAP_CONTENT with Gravity.CENTER keeps the text centred whatever size the frame is given
        // by its own layout.
        addView(TextView(context).apply { setText(R.string.error_state_message) },
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }
}
