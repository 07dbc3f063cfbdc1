/*
 * Handles taps on a hero content block by posting a navigation event. When blocked is false and
 * the article is blocked, it posts a sign-in action. Otherwise it posts ArticleSelected with the
 * block title and the article id, or an empty string when the id is null.
 */
package app.cricket.overview

import android.view.View
import app.alerts.ArticleSelected
import app.alerts.OpenSignInAction
import com.cysanix.bridge.core.domain.models.Article
import com.cysanix.bridge.core.domain.models.ContentBlock

class HeroBlockClickListener(
    val fragment: LiveMatchFragment,
    val blocked: Boolean,
    val article: Article,
    val heroBlock: ContentBlock.HeroBlock) : View.OnClickListener{

    override fun onClick(view: View?) {
        if (!blocked && article.blocked) {
            val navigator = checkNotNull(fragment.navigator) { "navigator" }
            navigator.post(
                OpenSignInAction
            )
        } else {
            val navigator = checkNotNull(fragment.navigator) { "navigator" }
            navigator.post(
                ArticleSelected(
                    (article.articleId
                        ?: ""),
                    heroBlock.title
                )
            )
        }
    }
}
