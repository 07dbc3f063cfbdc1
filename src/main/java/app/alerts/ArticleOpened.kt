/*
 * HomeState holding an article id as a StringResource and a toolbar state that defaults to HERO.
 */
package app.alerts

import app.bridge.ui.article.ArticleFragment
import app.core.StringResource

class ArticleOpened(val articleId: StringResource, title: StringResource?, val toolbarState: ArticleFragment.ToolbarState = ArticleFragment.ToolbarState.HERO) : HomeState()
