/*
 * Turns the app bar's vertical offset into a collapse fraction: abs(offset) divided by
 * totalScrollRange, so 0 means expanded and 1 means fully collapsed.
 */
package app.bridge.ui.article

import androidx.lifecycle.MutableLiveData
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

class HeroOffsetListener(
    val progress: MutableLiveData<Float>
) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(
        appBarLayout: AppBarLayout,
        i: Int
    ) {
        val  totalScrollRange = abs(i).toFloat()
        progress.value = (totalScrollRange / appBarLayout.totalScrollRange)
    }
}
