// Stand-in for com.google.android.gms.ads.AdSize (Google Mobile Ads, play-services-ads: not served here).
package com.google.android.gms.ads

class AdSize(val width: Int, val height: Int) {
    companion object {
        @JvmField
        val BANNER = AdSize(320, 50)
    }
}
