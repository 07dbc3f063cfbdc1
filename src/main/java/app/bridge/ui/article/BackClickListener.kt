/*
 * Forwards toolbar navigation clicks to the host activity's back press, if the fragment is
 * attached.
 */
package app.bridge.ui.article

import android.view.View

class BackClickListener(private val fragment: ArticleFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.activity?.onBackPressed()
    }
}
