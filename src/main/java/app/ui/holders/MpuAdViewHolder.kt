/*
 * Shows an MPU ad slot by moving the view held in an AdItem into this row's container. The ad view
 * lives in the AdItem rather than the holder, so as rows recycle it may still sit in another
 * container when bound here.
 */
package app.ui.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.content.AdItem
import com.dalrelia.EcbCricket.R

class MpuAdViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
    companion object {
        fun inflate(parent: ViewGroup) =
            MpuAdViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_mpu_ad, parent, false))
    }

    /**
     * A null ad returns early and leaves the container as it was, so an earlier ad can stay on
     * screen.
     */
    fun bindAd(ad: AdItem?) {
        val adView = ad?.view ?: return

        // Cleared first so that the slot never shows two ads after a rebind.
        val container = itemView.findViewById<FrameLayout>(R.id.adContainer).apply {
            removeAllViews()
        }

        // A view can only have one parent, so detach it from any current one first
        if (adView.parent != null) {
            (adView.parent as ViewGroup).removeView(adView)
        }

        container.addView(adView)
    }

}
