/*
 * Reacts to each live coverage view state by finding the first article in liveVideoList linked to
 * the fragment's matchId, compared as a string. When one is found, the live coverage button is
 * shown and its click listener gets the article, fragment and state; otherwise nothing changes.
 */
package app.garremex

import android.view.View
import com.dalrelia.EcbCricket.R
import app.core.util.setVisible as isVisible

class LiveCoverageObserver(
    private val fragment: GarreMexFragment
): (GarreMexViewModel.ViewState) -> Unit {
    override fun invoke(viewState: GarreMexViewModel.ViewState) {
        fragment.apply {
            val article = viewState.liveVideoList?.find { article ->
                article.linkedIds.any { it.id == matchId.toString() }
            }
            if (article != null) {
                val liveButton = findCachedView<View>(R.id.match_centre_live_coverage_button)
                liveButton?.let { button ->
                    button.isVisible(true, false)
                    button.setOnClickListener(
                        ArticleClickListener(
                            article,
                            fragment,
                            viewState
                        )
                    )
                }
            }
        }
    }

}
