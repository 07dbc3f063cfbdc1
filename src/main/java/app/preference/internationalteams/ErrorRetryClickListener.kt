/*
 * Retries loading the team list by asking the fragment's view model to fetch teams again when
 * clicked.
 */
package app.preference.internationalteams

import android.view.View
import androidx.annotation.StringRes

class ErrorRetryClickListener(
    private val fragment: InternationalTeamsFragment,
    @StringRes errorRetryText: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.viewModel.fetchTeams()
    }
}
