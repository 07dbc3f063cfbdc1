/*
 * Builds the useful-links list once, when the view model is constructed, and publishes it as
 * LiveData for the fragment. The fixed website, resource and legal entries are joined by one
 * website entry for each saved domestic or international team that has an external URL, placed
 * straight after the first entry. Clicks are handled by the fragment, which posts the entry's
 * navigation event to the navigator this class exposes.
 */
package app.links.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.alerts.ArticleOpened
import app.alerts.NavigationEventBus
import app.alerts.OpenResourceAction
import app.alerts.OpenWebLinkAction
import app.core.DisposableViewModel
import app.core.StringResource
import app.help.model.HelpItem
import com.cysanix.ecb.data.preferences.PreferencesDataSource
import com.dalrelia.EcbCricket.R

/**
 * navigator is public so the fragment can post click events to it; preferences is read only during
 * init.
 */
class LinksViewModel(val navigator: NavigationEventBus, private val preferences: PreferencesDataSource) : DisposableViewModel() {

    @Suppress("PropertyName")
    private val _state = MutableLiveData(ViewState())
    /**
     * Read-only view of _state; only this class writes it, once, at the end of init.
     */
    val state: LiveData<ViewState> = _state

    /**
     * Runs only at construction, so the list reflects team preferences as they were then; later
     * changes are not picked up while this view model lives.
     */
    init {
        // Mutable because team links are inserted below. section puts the fixed items in three
        // groups: the website (0), external resources (1), and legal (2).
        val items = mutableListOf<HelpItem>(
                HelpItem.TextRes(
                        text = StringResource(R.string.menu_item_ecb_website),
                        endIcon = R.drawable.ic_link_out,
                        navigationEvent = OpenResourceAction(
                                url = StringResource(R.string.menu_item_ecb_website_url),
                                name = StringResource(R.string.menu_item_ecb_website),
                                screenName = "Useful Links"
                        ),
                        section = 0),

                HelpItem.TextRes(
                        text = StringResource(R.string.menu_item_sync_fixtures),
                        endIcon = R.drawable.ic_link_out,
                        navigationEvent = OpenResourceAction(
                                url = StringResource(R.string.menu_item_sync_fixtures_ecal_url),
                                name = StringResource(R.string.menu_item_sync_fixtures),
                                screenName = "Useful Links"
                        ),
                        section = 1),

                HelpItem.TextRes(
                        text = StringResource(R.string.menu_item_find_club),
                        endIcon = R.drawable.ic_link_out,
                        navigationEvent = OpenResourceAction(
                                url = StringResource(R.string.menu_item_find_club_url),
                                name = StringResource(R.string.menu_item_find_club),
                                screenName = "Useful Links"
                        ),
                        section = 1),

                HelpItem.TextRes(
                        text = StringResource(R.string.menu_item_sponsor_partners),
                        endIcon = R.drawable.ic_link_out,
                        navigationEvent = OpenResourceAction(
                                url = StringResource(R.string.menu_item_sponsors_partners_url),
                                name = StringResource(R.string.menu_item_sponsor_partners),
                                screenName = "Useful Links"
                        ),
                        section = 1),

                HelpItem.TextRes(
                        text = StringResource(R.string.menu_item_terms_and_condition),
                        endIcon = R.drawable.ic_link_out,
                        navigationEvent = OpenResourceAction(
                                url = StringResource(R.string.menu_item_terms_and_condition_url),
                                name = StringResource(R.string.menu_item_terms_and_condition),
                                screenName = "Useful Links"
                        ),
                        section = 2),

                HelpItem.TextRes(
                        text = StringResource(R.string.menu_item_privacy_policy),
                        endIcon = R.drawable.ic_link_out,
                        navigationEvent = OpenResourceAction(
                                url = StringResource(R.string.menu_item_privacy_policy_url),
                                name = StringResource(R.string.menu_item_privacy_policy),
                                screenName = "Useful Links"
                        ),
                        section = 2),

                HelpItem.TextRes(
                        text = StringResource(R.string.menu_item_licence_agreement),
                        endIcon = R.drawable.ic_arrow_right,
                        navigationEvent = ArticleOpened(
                                articleId = StringResource(R.string.menu_item_licence_agreement_article_id),
                                title = StringResource(R.string.menu_item_licence_agreement)
                        ),
                        section = 2)

                )

        // Domestic teams come first, then international; a null from either getter counts as
        // empty, so with no saved teams only the seven fixed items remain.
        val teams = preferences.getLocalDomesticTeamPreferences().orEmpty() + preferences.getLocalInternationalTeamPreferences().orEmpty()

        // Team website links are inserted right after the first item
        for (team in teams.reversed()) {
            // Teams without an externalUrl are skipped, and inside run this is that URL. For teams
            // [A, B, C] where B has none, the reversed loop inserts C and then A at index 1,
            // giving [website, A, C, ...].
            team.externalUrl?.run {

                // Unlike the fixed entries, the label is formatted from the team's name, and the
                // link is the raw URL wrapped in OpenWebLinkAction rather than a string resource.
                val item = HelpItem.TextRes(
                        text = StringResource(R.string.menu_item_website_template, team.name),
                        endIcon = R.drawable.ic_link_out,
                        navigationEvent = OpenWebLinkAction(
                                url =  this,
                                name = team.name,
                                screenName = "Useful Links"
                        ),
                        section = 0

                )
                // Each insert at index 1 pushes earlier inserts down, so looping over the reversed
                // list keeps the original team order. For teams [A, B], inserting B then A gives
                // [website, A, B, ...]. section 0 keeps them in the website's group.
                items.add(1, item)
            }
        }

        // _state starts with a ViewState, so value is never null here; copy keeps any other fields
        // and swaps in the finished list. Assigning value must happen on the main thread, as
        // LiveData requires.
        val value = requireNotNull(state.value)
        _state.value = value.copy(items = items)

    }

    /**
     * Defaults to an empty list so _state holds a value before init supplies the items.
     */
    data class ViewState(
            val items: List<HelpItem> = emptyList()
    )

}
