/*
 * Recomputes header check marks from their child filter items and stores the user's fixture filter
 * choices in shared preferences. updateHeaderCheckStates only transforms the list it is given.
 * saveFilter reads the saved list, adds or replaces one entry and writes the whole list back as
 * JSON.
 */
package com.cysanix.ecb.ui.matches

import analytics.AnalyticsContract

import androidx.lifecycle.ViewModel
import androidx.lifecycle.o0_2
import androidx.work.b0_2

import base.DispatcherListContract

import com.cysanix.ecb.data.models.SelectedFixtureFilter

import helpers.DateHelperContract
import helpers.NavigatorContract
import helpers.OktaHelperContract

import matchmodels.FilterCheckItem
import matchmodels.FilterHeaderItem
import matchmodels.FilterItem

import prefs.PrefsManager
import prefs.PrefsManagerContract

import remoteconfig.RemoteConfigDataSourceContract

class MatchesFilterViewModel(
    private val remoteConfigDataSource: RemoteConfigDataSourceContract,
    private val prefsManager: PrefsManagerContract,
    private val dateHelper: DateHelperContract?,
    private val dispatchers: DispatcherListContract,
    private val analytics: AnalyticsContract?,
    private val oktaHelper: OktaHelperContract,
    private val navigator: NavigatorContract
) : ViewModel() {
    private val filtersLiveData = o0_2<ArrayList<FilterItem>>()

    /**
     * A header is checked only when every check item whose id is in its ids is checked. Because
     * all() is true on an empty list, a header whose ids match no item becomes checked. With ids 1
     * and 2, where item 1 is checked and item 2 is not, isChecked is false.
     */
    fun updateHeaderCheckStates(items: ArrayList<FilterItem>): ArrayList<FilterItem> = items.map { item ->
        return@map if (item is FilterHeaderItem) {
            val headerItems = items.filterIsInstance<FilterCheckItem>().filter {
                item.ids.contains(it.id)
            }
            val isChecked = headerItems.all { it.state.isChecked }
            item.copy(isChecked = isChecked)
        } else {
            item
        }
    } as ArrayList<FilterItem>

    /**
     * Requires prefsManager to be a PrefsManager so that sharedPreferences and gson can be
     * reached; any other implementation makes the cast throw ClassCastException.
     */
    fun saveFilter(filterValue: String, checked: Boolean) {
        val filter = SelectedFixtureFilter(filterValue, checked)
        (prefsManager as PrefsManager).apply {
            val filterIndex = b0_2.B(getSelectedFixtureFilters()) {
                it.filter == filterValue
            }
            // A null filterIndex appends filter to the saved list, and any other value is used as
            // the position to overwrite. Both branches reread the list and save it with apply().
            if (filterIndex == null) {
                // Add if not exists
                sharedPreferences.edit().putString(
                    "PREF_SELECTED_FIXTURE_FILTERS",
                    gson.toJson(
                        getSelectedFixtureFilters()
                            .toMutableList()
                            .also { list ->
                                list.add(filter)
                            }
                    )
                ).apply()
            } else {
                // Update value if exists
                sharedPreferences.edit().putString(
                    "PREF_SELECTED_FIXTURE_FILTERS",
                    gson.toJson(
                        getSelectedFixtureFilters()
                            .toMutableList()
                            .also { list ->
                                list[filterIndex] = filter
                            }
                    )
                ).apply()
            }
        }
    }
}
