/*
 * Formats the voted message with the question and app name and the voted app-link string with the
 * download link, then hands both to the view model's share.
 */
package app.poll.ui

import android.view.View
import app.BridgeUi
import com.dalrelia.EcbCricket.R

internal class ShareVotedClickListener(val fragment: PollBottomSheetFragment, val question: String) :
    View.OnClickListener {
    override fun onClick(v: View) {
        fragment.viewModel.share(
            fragment.getString(
                R.string.bridge_poll_fragment_share_message_voted,
                question,
                BridgeUi.userFacingAppName
            ),
            fragment.getString(
                R.string.bridge_poll_fragment_share_message_voted_app_link,
                BridgeUi.appUniversalDownloadLink
            )
        )
    }
}
