/*
 * Loads and saves the fixture filter list in shared preferences, using two keys: one holds a whole
 * filter container as JSON, the other holds the selected filter ids as a comma-separated string.
 * The bundled JSON in rawFilterJson is the baseline. loadFilters picks between the bundled and
 * stored containers by version, then marks the saved ids as checked. saveFilterContainer and
 * saveSelectedFilters write the two keys that loadFilters reads back.
 */
package app.cricket.filters

import app.cricket.fixtures2.CricketViewModels as OptaCricket
import com.google.gson.Gson
import com.cysanix.opta.cricket.fixtures.data.CricketFixtureFilter
import com.cysanix.opta.cricket.fixtures.data.CricketFixtureFilterContainer

fun loadFilters(): List<CricketFixtureFilter> {
    // Without a saved selection this branch yields an empty list, which the let block below swaps
    // for the bundled filters.
    return if (OptaCricket.sharedPrefs.contains("CricketUserFilterPrefs")) {
        val filterContainer = (if (OptaCricket.sharedPrefs.contains("CricketFilterPrefs")) {
            try {
                Gson().fromJson<CricketFixtureFilterContainer>(
                    OptaCricket.sharedPrefs.getString("CricketFilterPrefs", null),
                    CricketFixtureFilterContainer::class.java
                )
            } catch (e: Exception) {
                // A stored value that fails to parse is treated the same as no stored container.
                null
            }
        } else null)
        val jsonContainer = Gson().fromJson<CricketFixtureFilterContainer>(
            OptaCricket.rawFilterJson,
            CricketFixtureFilterContainer::class.java
        )!!
        val localContainer = filterContainer

        // The bundled filters replace the stored ones when their version is newer
        val refreshedFilters = if (jsonContainer.version > (localContainer?.version ?: -1))
            // A missing stored container counts as version -1, so a bundled container of version 0
            // or higher replaces it.
            jsonContainer.filters
        else
            localContainer?.filters ?: jsonContainer.filters

        // For example, "3,7" becomes [3, 7] and empty segments are dropped; a non-numeric segment
        // makes parseInt throw NumberFormatException.
        val selectedIds = OptaCricket.sharedPrefs.getString("CricketUserFilterPrefs", "")
            ?.split(',')
            ?.filter { it.isNotEmpty() }
            ?.map { Integer.parseInt(it) }
            ?: listOf()

        refreshedFilters.map {
            if(selectedIds.contains(it.id)) {
                it.copy(isChecked = true)
            } else it
        }
    } else {
        // An empty result from either branch falls back to the bundled filters, with nothing
        // checked.
        listOf()
    }.let { filters ->
        if (filters.isEmpty()) Gson().fromJson<CricketFixtureFilterContainer>(
            OptaCricket.rawFilterJson,
            CricketFixtureFilterContainer::class.java
        )!!.filters else filters
    }
}

/**
 * A null list writes nothing. The container takes the bundled version, so later loads keep these
 * stored filters until the bundled version rises above it; commit writes synchronously.
 */
fun saveFilterContainer(filters: List<CricketFixtureFilter>?) {
    filters?.let {
        val updatedContainer = CricketFixtureFilterContainer(
            Gson().fromJson<CricketFixtureFilterContainer>(
                OptaCricket.rawFilterJson,
                CricketFixtureFilterContainer::class.java
            ).version, filters
        )
        OptaCricket.sharedPrefs.edit()
            .putString("CricketFilterPrefs", Gson().toJson(updatedContainer))
            .commit()
    }
}

/**
 * Only the ids of checked filters are kept; apply writes asynchronously.
 */
fun saveSelectedFilters(filters: List<CricketFixtureFilter>) {
    OptaCricket.sharedPrefs.edit()
        .putString("CricketUserFilterPrefs", filters.filter { it.isChecked }.map { it.id }.joinToString(","))
        .apply()
}
