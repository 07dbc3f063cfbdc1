/*
 * On sign-in, unlocks the featured article and every item in the article collections by writing a
 * copied ViewState, so ArticleItemClickHandler stops sending those taps to sign-in; false leaves
 * the state unchanged.
 */
package app.articles.list

import app.content.ContentCollection
import com.cysanix.network.core.resource.Resource
import com.cysanix.network.core.resource.transformData

internal class LoginStateObserver(private val viewModel: ArticlesViewModel) : (Boolean) -> Unit {
    override fun invoke(isLoggedIn: Boolean) {
        if (isLoggedIn) {
            viewModel.mutableState.value = viewModel.currentState.copy(
                featuredArticle = viewModel.currentState.featuredArticle?.copy(isLocked = false),
                articleCollections = viewModel.currentState.articleCollections?.transformData(CollectionListMapper) as Resource<List<ContentCollection>>?
            )
        }
    }
}
