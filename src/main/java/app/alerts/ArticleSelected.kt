/*
 * HomeState holding an article id as a plain String.
 */
package app.alerts

class ArticleSelected(val articleId: String, title: String?) : HomeState()
