// Stand-in for com.google.android.gms.ads.doubleclick.PublisherAdRequest (Google Mobile Ads, play-services-ads: not served here).
package com.google.android.gms.ads.doubleclick

class PublisherAdRequest private constructor() {
    class Builder {
        fun build() = PublisherAdRequest()
    }
}
