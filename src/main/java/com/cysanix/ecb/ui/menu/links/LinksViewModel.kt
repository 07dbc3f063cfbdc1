/*
 * Builds the useful-links menu once, during construction, and publishes it as LiveData. A fixed
 * list of eight items is created first. Then every saved international or domestic team that has
 * an external URL gets its own website item, inserted after the first two fixed entries. The
 * finished list replaces the empty seed state in a single assignment, so observers never see a
 * partly built list.
 */
package com.cysanix.ecb.ui.menu.links

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.cysanix.ecb.data.preferences.PreferencesDataSource
import com.dalrelia.EcbCricket.R

import common.Destination
import common.Navigator
import common.ResourceLinkAction
import common.UrlLinkAction

import core.BaseViewModel
import core.StringResource

import links.LinksState

import menu.MenuItem

/**
 * Preferences are read only in init, so team links saved after this ViewModel is created do not
 * show up until a new instance is built.
 */
class LinksViewModel(
        private val navigator: Navigator,
        private val preferencesDataSource: PreferencesDataSource
) : BaseViewModel() {
    /**
     * Seeded with an empty LinksState so that the copy in init always has a non-null value to
     * start from.
     */
    private val mutableLinksState: MutableLiveData<LinksState> = MutableLiveData(LinksState(emptyList()))
    val linksState: LiveData<LinksState> = mutableLinksState

    init {
        // The list is mutable because team items are inserted into it below. The type value groups
        // the entries: 0 for the first two, 1 for the next three and 2 for the last three. Every
        // link action passes "Useful Links" as its third argument. The licence agreement entry is
        // the only one that uses a Destination and the right-arrow icon instead of a link.
        val menuItems = mutableListOf<MenuItem>(
                MenuItem(
                        item = StringResource(R.string.menu_item_ecb_website),
                        icon = R.drawable.ic_link_out,
                        action = ResourceLinkAction(StringResource(R.string.menu_item_ecb_website_url), StringResource(R.string.menu_item_ecb_website), "Useful Links"),
                        type = 0
                ),
                MenuItem(
                        item = StringResource(R.string.menu_item_safeguarding),
                        icon = R.drawable.ic_link_out,
                        action = ResourceLinkAction(StringResource(R.string.menu_item_safeguarding_url), StringResource(R.string.menu_item_safeguarding), "Useful Links"),
                        type = 0
                ),
                MenuItem(
                        item = StringResource(R.string.menu_item_sync_fixtures),
                        icon = R.drawable.ic_link_out,
                        action = ResourceLinkAction(StringResource(R.string.menu_item_sync_fixtures_ecal_url), StringResource(R.string.menu_item_sync_fixtures), "Useful Links"),
                        type = 1
                ),
                MenuItem(
                        item = StringResource(R.string.menu_item_find_club),
                        icon = R.drawable.ic_link_out,
                        action = ResourceLinkAction(
                                StringResource(R.string.menu_item_find_club_url),
                                StringResource(R.string.menu_item_find_club),
                                "Useful Links"
                        ),
                        type = 1
                ),
                MenuItem(
                        item = StringResource(R.string.menu_item_sponsor_partners),
                        icon = R.drawable.ic_link_out,
                        action = ResourceLinkAction(
                                StringResource(R.string.menu_item_sponsors_partners_url),
                                StringResource(R.string.menu_item_sponsor_partners),
                                "Useful Links"
                        ),
                        type = 1
                ),
                MenuItem(
                        item = StringResource(R.string.menu_item_terms_and_condition),
                        icon = R.drawable.ic_link_out,
                        action = ResourceLinkAction(StringResource(R.string.menu_item_terms_and_condition_url), StringResource(R.string.menu_item_terms_and_condition), "Useful Links"),
                        type = 2
                ),
                MenuItem(
                        item = StringResource(R.string.menu_item_privacy_policy),
                        icon = R.drawable.ic_link_out,
                        action = ResourceLinkAction(StringResource(R.string.menu_item_privacy_policy_url), StringResource(R.string.menu_item_privacy_policy), "Useful Links"),
                        type = 2
                ),
                MenuItem(
                        item = StringResource(R.string.menu_item_licence_agreement),
                        icon = R.drawable.ic_arrow_right,
                        action = Destination.LICENCE_AGREEMENT,
                        type = 2
                )
        )

        // orEmpty treats a missing preference list as empty, so the concatenation below still
        // works; with both missing, no team items are added.
        val domesticPreferences = preferencesDataSource.localDomesticTeamPreferences.orEmpty()
        val internationalPreferences = preferencesDataSource.localInternationalTeamPreferences.orEmpty()
        // Example: international [A] and domestic [B, C] give [A, B, C], reversed to [C, B, A].
        // Inserting C, then B, then A at index 2 leaves A, B, C at indices 2 to 4, with
        // international teams first.
        val userPreferences = (internationalPreferences + domesticPreferences).reversed()

        // Every team link is inserted at index 2, so walking the list in reverse keeps the original order.
        userPreferences.forEach { team ->
            team.externalUrl?.let {
                // Teams without an external URL are skipped by the let above, and the non-null
                // assertion relies on that check. Index 2 places team items right after the two
                // fixed type-0 entries, so all type-0 items stay next to each other ahead of the
                // type-1 and type-2 groups.
                menuItems.add(2, MenuItem(
                        item = StringResource(R.string.menu_item_website_template, team.name),
                        icon = R.drawable.ic_link_out,
                        action = UrlLinkAction(team.externalUrl!!, team.name, "Useful Links"),
                        type = 0
                ))
            }
        }

        // Calling setValue on LiveData requires the main thread, so this constructor must run
        // there. copy keeps any other LinksState fields and replaces only the item list.
        mutableLinksState.value = requireNotNull(linksState.value).copy(linksItems = menuItems)
    }
}
