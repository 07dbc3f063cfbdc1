// Stand-in for com.google.android.gms.ads.doubleclick.PublisherAdView (Google Mobile Ads, play-services-ads: not served here).
// A plain empty view: loadAd never fills it and never reports a load, so no ad is shown.
package com.google.android.gms.ads.doubleclick

import android.content.Context
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize

class PublisherAdView(context: Context) : FrameLayout(context) {
    private var adListener: AdListener? = null
    private var adUnitId: String? = null
    private var adSizes: Array<out AdSize> = emptyArray()

    fun setAdListener(listener: AdListener) { adListener = listener }

    fun setAdUnitId(id: String) { adUnitId = id }

    fun setAdSizes(vararg sizes: AdSize) { adSizes = sizes }

    /**
     * Unlike the Mobile Ads SDK, this throws nothing when the unit id or sizes are unset.
     */
    fun loadAd(request: PublisherAdRequest) {}

    fun resume() {}

    fun pause() {}

    fun destroy() {}
}
