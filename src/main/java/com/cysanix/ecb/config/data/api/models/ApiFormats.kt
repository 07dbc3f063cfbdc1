/*
 * A format entry from the config API, where type parses typeString with FormatType.valueOf on
 * every read and throws for an unknown name.
 */
package com.cysanix.ecb.config.data.api.models

import com.google.gson.annotations.SerializedName
import fixturefilters.FormatType

data class ApiFormats(
    @SerializedName("type") val typeString: String,
    val name: String,
    val gameTypeIds: List<String>
) {
    val type: FormatType
        get() = FormatType.valueOf(typeString)
}
