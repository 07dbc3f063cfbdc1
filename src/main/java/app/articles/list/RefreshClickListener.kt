/*
 * On click, reloads the fragment's articles from page 0, replacing the list, using the fragment's
 * client and category ids.
 */
package app.articles.list

import android.view.View

class RefreshClickListener(
    private val fragment: NewsListFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.viewModel.refresh(fragment.clientId, fragment.categoryId)
    }
}
