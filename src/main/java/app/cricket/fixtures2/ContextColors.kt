package app.cricket.fixtures2

import android.content.Context
import android.util.TypedValue

/**
 * Theme lookups: the value of a theme attribute, or the given default when the theme does not set it.
 */
object ContextColors {

    fun resolveColor(context: Context, attr: Int, default: Int): Int {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(attr, value, true)) return default
        return if (value.resourceId != 0 && value.type !in TypedValue.TYPE_FIRST_COLOR_INT..TypedValue.TYPE_LAST_COLOR_INT) {
            context.getColor(value.resourceId)
        } else {
            value.data
        }
    }

    fun getDimension(context: Context, attr: Int, default: Int): Float {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(attr, value, true) || value.type != TypedValue.TYPE_DIMENSION) return default.toFloat()
        return value.getDimension(context.resources.displayMetrics)
    }
}

fun Context.resolveColor(attr: Int, default: Int): Int = ContextColors.resolveColor(this, attr, default)
