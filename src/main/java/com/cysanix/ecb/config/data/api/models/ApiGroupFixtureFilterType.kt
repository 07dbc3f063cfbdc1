/*
 * Gson maps the lowercase JSON values team, competition and format onto these constants.
 */
package com.cysanix.ecb.config.data.api.models

import com.google.gson.annotations.SerializedName

enum class ApiGroupFixtureFilterType {
    @SerializedName("team") TEAM,
    @SerializedName("competition")  COMPETITION,
    @SerializedName("format") FORMAT
}
