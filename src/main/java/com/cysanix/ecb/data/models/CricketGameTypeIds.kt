/*
 * Parses remote-config game type ids and tests ids against them.
 */
package com.cysanix.ecb.data.models

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The Opta game type ids of international cricket, from the remote config key "international_game_type_ids"
 * (comma-separated, e.g. "1,2,3"; its in-app default is set at start by CricketViewModels.init).
 */
data class CricketGameTypeIds(val international: List<Int>) {

    fun isInternational(gameTypeId: Int): Boolean = gameTypeId in international

    companion object {
        /**
         * Blank or non-integer entries are dropped: " 1, x,3" gives [1, 3], and an empty string
         * gives an empty list.
         */
        fun fromRemoteConfig(): CricketGameTypeIds = CricketGameTypeIds(
            FirebaseRemoteConfig.getInstance().getString("international_game_type_ids").split(",").mapNotNull { it.trim().toIntOrNull() }
        )
    }
}
