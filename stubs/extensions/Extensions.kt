// Stand-in for the Blaze SDK's view/unit extensions (extensions.*), missing from the tree.
// toPx is the one dp -> px helper (the first commit also named it convert, dpToPx, convertDpToPx, applyDpToInt,
// DimensionUtils.toPixels); setItemDecoration also stood as RecyclerViewDecorations.applyItemDecoration.
package extensions

import android.content.Context
import android.content.res.Configuration
import android.graphics.Typeface
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/** dp -> px with the display density. */
fun Int.toPx(context: Context): Int = (this * context.resources.displayMetrics.density).roundToInt()

fun Context.isTablet(): Boolean =
    (resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE

/** Sets the font [fontResId]; with no font, [defaultTypeface] when given. */
fun TextView.applyFont(fontResId: Int?, defaultTypeface: Typeface? = null) {
    val typeface = fontResId?.let { ResourcesCompat.getFont(context, it) } ?: defaultTypeface
    if (typeface != null) this.typeface = typeface
}

/** Replaces any decoration on the list with [decoration]. */
fun RecyclerView.setItemDecoration(decoration: RecyclerView.ItemDecoration) {
    while (itemDecorationCount > 0) removeItemDecorationAt(0)
    addItemDecoration(decoration)
}
