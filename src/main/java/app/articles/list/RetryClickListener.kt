/*
 * Retries a failed load on click by asking the fragment's view model to load articles again with
 * the bridge client ID string resource.
 */
package app.articles.list

import android.view.View
import androidx.annotation.StringRes
import com.dalrelia.EcbCricket.R

internal class RetryClickListener(private val fragment: NewsFragment, @StringRes buttonTextRes: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val viewModel = fragment.viewModel
        viewModel.loadArticles(fragment.getString(R.string.bridge_client_id))
    }
}
