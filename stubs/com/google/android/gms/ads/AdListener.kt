// Stand-in for com.google.android.gms.ads.AdListener (Google Mobile Ads, play-services-ads: not served here).
// Only the callbacks the app overrides; no ad is ever loaded, so none is called by the stand-in.
package com.google.android.gms.ads

abstract class AdListener {
    open fun onAdClosed() {}
    open fun onAdFailedToLoad(errorCode: Int) {}
    open fun onAdLeftApplication() {}
    open fun onAdOpened() {}
    open fun onAdLoaded() {}
    open fun onAdClicked() {}
}
