/*
 * Handles a click on one article: a blocked article while signed out posts a sign-in action to the
 * fragment's navigation bus, and any other article posts an article selection.
 */
package app.garremex

import android.view.View
import app.alerts.ArticleSelected
import app.alerts.OpenSignInAction
import com.cysanix.bridge.core.domain.models.Article

internal class ArticleClickListener(
    private val article: Article,
    private val fragment: GarreMexFragment,
    private val state: GarreMexViewModel.ViewState
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The login flag comes from the state captured when this listener was built, not from a
        // fresh read at click time.
        if (article.blocked && !state.isLoggedIn) {
            fragment.navigationEventBus.post(OpenSignInAction)
        } else {
            fragment.navigationEventBus.post(ArticleSelected(article.articleId ?: "", null))
        }
    }
}
