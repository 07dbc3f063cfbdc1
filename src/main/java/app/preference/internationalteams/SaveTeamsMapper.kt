/*
 * Rx mapper that turns an access-token holder into the Completable that stores international team
 * preferences, copying every item in the list into LocalUserPreference.
 */
package app.preference.internationalteams

import app.alerts.Selectable
import app.core.ValueHolder
import app.teams.preference.TeamPreferenceItem
import com.cysanix.ecb.data.preferences.LocalUserPreference
import io.reactivex.Completable
import io.reactivex.functions.Function

class SaveTeamsMapper(
    private val viewModel: TeamPreferencesViewModel,
    private val items: MutableList<Selectable<TeamPreferenceItem>>?
) : Function<ValueHolder<String?>, Completable> {
    override fun apply(token: ValueHolder<String?>): Completable {
        return viewModel.preferencesDataSource.updateInternationalTeamPreferences(
            token.value,
            items?.map { selectable ->
                selectable.data.run {
                    LocalUserPreference(id, optaId, name, crestUrl, websiteUrl, position)
                }
            }
        )
    }
}
