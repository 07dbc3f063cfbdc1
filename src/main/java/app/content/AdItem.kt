/*
 * Wraps a publisher ad view with a tracking label and attaches an ad listener when the item is
 * built.
 */
package app.content

data class AdItem(val view: com.google.android.gms.ads.doubleclick.PublisherAdView, val trackingFeature: String) {
    /**
     * Read once at construction, so later changes to the view do not update it.
     */
    val viewDescription = view.toString()

    init {
        view.setAdListener(object : com.google.android.gms.ads.AdListener() {
            override fun onAdClosed() {}
            override fun onAdFailedToLoad(errorCode: Int) {}
            override fun onAdLeftApplication() {}
            override fun onAdOpened() {}
            override fun onAdLoaded() {}
            override fun onAdClicked() {}
        })
    }
}
