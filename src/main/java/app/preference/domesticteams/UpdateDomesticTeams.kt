/*
 * Turns a token holder into the Completable that saves the domestic teams. Every team in the list,
 * selected or not, is mapped to a LocalUserPreference. That list goes with token.value to
 * updateDomesticTeamPreferences. A null teams list is passed on as null.
 */
package app.preference.domesticteams

import app.alerts.Selectable
import app.core.ValueHolder
import app.teams.preference.TeamPreferenceItem
import com.cysanix.ecb.data.preferences.LocalUserPreference
import io.reactivex.Completable
import io.reactivex.functions.Function

class UpdateDomesticTeams(
  private val viewModel: TeamPreferencesViewModel,
  private val teams: List<Selectable<TeamPreferenceItem>>?
) : Function<ValueHolder<String?>, Completable> {
  override fun apply(token: ValueHolder<String?>): Completable = teams?.map {
    LocalUserPreference(
      it.data.id,
      it.data.optaId,
      it.data.name,
      it.data.crestUrl,
      it.data.websiteUrl,
      it.data.position,
    )
  }.run { viewModel.preferencesDataSource.updateDomesticTeamPreferences(token.value, this) }
}
