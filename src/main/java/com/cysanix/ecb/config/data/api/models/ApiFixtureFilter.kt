/*
 * Maps a fixture filter group from the config API into the app's FixtureFilterGroup. The raw
 * entries come from the JSON key groupFilters and are converted whenever groupFilters is read.
 * Each entry becomes a format, competition or team filter, chosen by its filterType.
 */
package com.cysanix.ecb.config.data.api.models

import com.google.gson.annotations.SerializedName
import fixturefilters.CompetitionFixtureFilter
import fixturefilters.FixtureFilterGroup
import fixturefilters.FormatFixtureFilter
import fixturefilters.FormatType
import fixturefilters.GroupFixtureFilter
import fixturefilters.TeamFixtureFilter

data class ApiFixtureFilter(
    override val groupName: String,
    @SerializedName("groupFilters") val apiGroupFilters: List<ApiGroupFixtureFilter>,
    override val showToggleAll: Boolean,
) : FixtureFilterGroup {
    /**
     * A new list is built on every read. Entries that lack the id their type needs are skipped, so
     * the result can be shorter than apiGroupFilters.
     */
    override val groupFilters: List<GroupFixtureFilter>
        get() {
            val groupFilterList = mutableListOf<GroupFixtureFilter>()

            apiGroupFilters.forEach { groupFilter ->
                val appGroupFilter = when (groupFilter.filterType) {
                    ApiGroupFixtureFilterType.FORMAT -> {
                        // return@forEach skips only this entry, not the whole getter.
                        val formatId = groupFilter.formatType ?: return@forEach
                        // FormatType.valueOf throws IllegalArgumentException if formatType names
                        // no constant.
                        FormatFixtureFilter(
                            key = "${groupFilter.filterType.name}_$formatId",
                            isChecked = groupFilter.isChecked,
                            isLocked = groupFilter.isLocked,
                            formatType = FormatType.valueOf(formatId)
                        )
                    }
                    ApiGroupFixtureFilterType.COMPETITION -> {
                        val compId = groupFilter.compId ?: return@forEach
                        // The key joins the type name and the id, so COMPETITION with compId 12
                        // gives COMPETITION_12.
                        CompetitionFixtureFilter(
                            key = "${groupFilter.filterType.name}_$compId",
                            isChecked = groupFilter.isChecked,
                            isLocked = groupFilter.isLocked,
                            compId = compId
                        )
                    }
                    ApiGroupFixtureFilterType.TEAM -> {
                        val teamId = groupFilter.teamId ?: return@forEach
                        TeamFixtureFilter(
                            key = "${groupFilter.filterType.name}_$teamId",
                            isChecked = groupFilter.isChecked,
                            isLocked = groupFilter.isLocked,
                            teamId = teamId
                        )
                    }
                }

                groupFilterList.add(appGroupFilter)
            }

            return groupFilterList
        }

}
