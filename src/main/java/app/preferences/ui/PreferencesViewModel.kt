/*
 * Holds the preferences menu as LiveData view state and exposes the navigation bus the fragment
 * posts to. The list is built once at construction and then left unchanged.
 */
package app.preferences.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.alerts.HomeFeed
import app.alerts.IdleState
import app.alerts.NavigationEventBus
import app.alerts.NewsTab
import app.alerts.RefreshState2
import app.alerts.SearchTab
import app.core.DisposableViewModel
import app.core.StringResource
import app.help.model.HelpItem
import com.dalrelia.EcbCricket.R

class PreferencesViewModel(
    val navigator: NavigationEventBus
) : DisposableViewModel() {
    data class ViewState(
        val items: List<HelpItem> = emptyList()
    )

    /**
     * Starting from ViewState() means state.value is non-null, so the requireNotNull below cannot
     * fail.
     */
    private val mutableState = MutableLiveData(ViewState())
    val state: LiveData<ViewState> = mutableState

    init {
        // The list holds five TextRes rows with the same arrow icon and 0 as the last argument.
        // Each row has its own navigation event (national team, international team, formats,
        // notifications, consent), and that event is posted when the row is tapped.
        mutableState.value = requireNotNull(state.value).copy(
            items = listOf(
                HelpItem.TextRes(
                    StringResource(R.string.menu_item_edit_national_team),
                    R.drawable.ic_arrow_right,
                    NewsTab,
                    0
                ),
                HelpItem.TextRes(
                    StringResource(R.string.menu_item_edit_international_team),
                    R.drawable.ic_arrow_right,
                    SearchTab,
                    0
                ),
                HelpItem.TextRes(
                    StringResource(R.string.menu_item_edit_formats),
                    R.drawable.ic_arrow_right,
                    HomeFeed,
                    0
                ),
                HelpItem.TextRes(
                    StringResource(R.string.menu_item_notifications),
                    R.drawable.ic_arrow_right,
                    IdleState,
                    0
                ),
                HelpItem.TextRes(
                    StringResource(R.string.menu_item_fdp_consent),
                    R.drawable.ic_arrow_right,
                    RefreshState2,
                    0
                )
            )
        )
    }
}
