/*
 * Builds the closed-results share message from the question and the app's user-facing name, plus a
 * second string holding the universal download link, and passes both to the view model's share.
 */
package app.poll.ui

import android.view.View
import app.BridgeUi
import com.dalrelia.EcbCricket.R

internal class ShareResultsClickListener(val fragment: PollBottomSheetFragment, val question: String) :
    View.OnClickListener {
    override fun onClick(v: View) {
        fragment.viewModel.share(
            fragment.getString(
                R.string.bridge_poll_fragment_share_message_results,
                question,
                BridgeUi.userFacingAppName
            ),
            fragment.getString(
                R.string.bridge_poll_fragment_share_message_results_app_link,
                BridgeUi.appUniversalDownloadLink
            )
        )
    }
}
