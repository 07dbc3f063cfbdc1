/*
 * Keeps one process-wide popup window, full width and wrap height with a transparent background,
 * behind a weak reference. As a lifecycle observer it empties the popup when an owner pauses or
 * stops, and also dismisses it on destroy. Every callback reaches the popup through the weak
 * reference, so each one does nothing once that reference is cleared.
 */
package com.pl.library.fdp.core.widgets.pinnedpromo.templates

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference

/**
 *
 * Lifecycle tied Pop-up window (PW)
 * Reusable along app session
 *
 */
object FdpPinnedPromo :
    DefaultLifecycleObserver {

    private var shown = false

    /** Set when the user closes the promo; a new result clears it. */
    var dismissed = false

    var popupRef: WeakReference<PopupWindow> =
        WeakReference(
            PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .apply {
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }
        )



    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        popupRef.get()?.setContentView(null)
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }


    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        popupRef.get()?.setContentView(null)
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        popupRef.get()?.setContentView(null)
        // The content is cleared before dismissing, and the same window object stays in popupRef
        // for later reuse.
        popupRef.get()?.dismiss()
        super.onDestroy(owner)
    }

}
