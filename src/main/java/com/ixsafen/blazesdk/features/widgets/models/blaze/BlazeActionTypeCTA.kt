/*
 * Defines the two call-to-action kinds, each carrying the exact string Gson reads and writes for
 * it.
 */
package com.ixsafen.blazesdk.features.widgets.models.blaze

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
enum class BlazeActionTypeCTA(val value: String) {
    @SerializedName("Deeplink")
    DEEPLINK("Deeplink"),

    @SerializedName("web")
    WEB("web");
}
