/*
 * Keeps one banner ad view per ad unit resource id, so repeated requests for the same unit share
 * one view that has already started loading. On a miss, getOrCreateAdView builds a banner-sized
 * PublisherAdView, starts its first load, and stores it with the tracking feature. It then returns
 * the stored entry.
 */
package app.alerts

import android.content.Context
import app.content.AdConfigItem
import app.content.AdItem
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdView

class AdViewCache {

    var adViews = mutableMapOf<Int, AdItem>()

    fun getOrCreateAdView(adConfigItem: AdConfigItem, context: Context, trackingFeature: String): AdItem {
        // On a hit the stored item is returned as is, so a different trackingFeature passed on a
        // later call is ignored.
        return adViews[adConfigItem.adUnitId] ?: run {
            val adSize = AdSize.BANNER
            val adUnit = context.getString(adConfigItem.adUnitId)
            val initialAdRequest = PublisherAdRequest.Builder().build()
            val adView = PublisherAdView(context).apply {
                setAdSizes(adSize)
                setAdUnitId(adUnit)
                loadAd(initialAdRequest)
            }

            adViews[adConfigItem.adUnitId] = AdItem(adView, trackingFeature)

            // The entry was stored on the line above, so this call hits the map and returns it;
            // the recursion goes only one level deep.
            getOrCreateAdView(adConfigItem, context, trackingFeature)
        }
    }

    /**
     * Returns a snapshot list, so later cache changes do not alter it.
     */
    fun getAllAdViews() = adViews.values.toList()
}
