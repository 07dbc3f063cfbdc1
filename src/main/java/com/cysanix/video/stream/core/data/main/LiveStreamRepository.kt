/*
 * Builds manifest URLs for a match's live audio and video streams from coverage data fetched by
 * country, and passes through auth tokens. getLiveCoverage only returns its result; nothing here
 * assigns liveCoverageData, so callers set it before reading the URL and id getters, which give
 * empty strings while it is null.
 */
package com.cysanix.video.stream.core.data.main

import com.cysanix.video.stream.core.ICStreamVideo
import com.cysanix.video.stream.core.models.StreamLiveCoverageData
import com.cysanix.auth.ICAuth
import io.reactivex.Single

class LiveStreamRepository {
    var liveCoverageData: StreamLiveCoverageData? = null

    fun getToken(): Single<String> = ICAuth.getToken()

    val partnerId: String = ICStreamVideo.streamPartnerId

    /**
     * The sub-partner id is the partner id with "00" appended; for example, "123" gives "12300".
     */
    private val subPartnerId: String = "${partnerId}00"

    val requiresLoginOnFreeVideos: Boolean =
        ICStreamVideo.requiresLoginOnFreeVideos

    val wideVineUrl: String
        get() = liveCoverageData?.wideVineURL ?: ""

    val audioId: String
        get() = liveCoverageData?.audio ?: ""

    val videoId: String
        get() = liveCoverageData?.video ?: ""

    fun getLiveAudioStreamUrl(): String =
        liveCoverageData?.let {
            "https://open.http.mp.streamamg.com/p/$partnerId/sp/$subPartnerId" +
                    "/playManifest/entryId/${it.audio}/format/applehttp/protocol/https/a.m3u8"
        } ?: ""

    fun getLiveVideoStreamUrl(): String =
        liveCoverageData?.let {
            // A non-null Widevine URL selects the DASH (.mpd) manifest; otherwise the HLS (.m3u8)
            // manifest is used.
            if (it.wideVineURL != null) {
                "https://open.http.mp.streamamg.com/p/$partnerId/sp/$subPartnerId" +
                        "/playManifest/entryId/${it.video}/format/mpegdash/protocol/https/a.mpd"
            } else {
                "https://open.http.mp.streamamg.com/p/$partnerId/sp/$subPartnerId" +
                        "/playManifest/entryId/${it.video}/format/applehttp/protocol/https/a.m3u8"
            }
        } ?: ""

    fun getVideoStreamUrl(videoId: String): String =
        "https://open.http.mp.streamamg.com/p/$partnerId/sp/" +
                "$subPartnerId/playManifest/entryId/$videoId" +
                "/format/applehttp/protocol/https/a.m3u8"

    /**
     * A response with null data becomes an empty StreamLiveCoverageData instead of an error.
     */
    fun getLiveCoverage(countryCode: String): Single<StreamLiveCoverageData> =
        ICStreamVideo.videoService.getLiveCoverageDetails(
            ICStreamVideo.optaId,
            countryCode
        ).map { it.data ?: StreamLiveCoverageData() }
}
