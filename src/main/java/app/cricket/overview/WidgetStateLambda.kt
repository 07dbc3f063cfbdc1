/*
 * Applies each view state to the live match screen. If a live video links to the fragment's
 * matchId, that video's article id is fetched through the bridge view model under a fixed key. The
 * widget view is shown and bound when the state carries a widget, and hidden and unbound when it
 * does not.
 */
package app.cricket.overview

import app.garremex.GarreMexViewModel
import app.core.util.setVisible as setShown
import com.dalrelia.EcbCricket.R
import com.pl.library.fdp.core.widgets.FdpWidgetView

class WidgetStateLambda(private val fragment: LiveMatchFragment) : (GarreMexViewModel.ViewState) -> Unit {
    override fun invoke(viewState: GarreMexViewModel.ViewState) {
        // find takes the first matching video; a null list, no match or a null articleId skips the
        // fetch.
        val id = viewState.liveVideoList?.find { video ->
            video.linkedIds.any { eventMapIds ->
                eventMapIds.id == fragment.matchId
            }
        }?.articleId

        if (id != null) {
            fragment.bridgeViewModel.fetchContent(
                "LIVE_VIDEO_ARTICLE_KEY",
                fragment.getString(R.string.bridge_client_id),
                id,
                null,
                false)
        }

        val hasWidget = viewState.fdpWidget != null
        val widget = fragment.requireView().findViewById<FdpWidgetView>(R.id.fdpWidgetView)
        widget.setShown(hasWidget)
        val fdpWidget = viewState.fdpWidget
        if (fdpWidget != null) {
            widget.bind(fdpWidget)
        } else {
            widget.unbind()
        }
    }
}
