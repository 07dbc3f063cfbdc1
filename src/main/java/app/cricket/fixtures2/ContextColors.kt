package app.cricket.fixtures2

import android.content.Context
import android.util.TypedValue

/**
 * Reads colours and dimensions from the context's theme attributes, with a default when the theme
 * does not set the attribute.
 */
object ContextColors {

    fun getColor(context: Context, attr: Int, default: Int): Int {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(attr, value, true)) return default
        return if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
    }

    fun getColorFromAttr(context: Context, attr: Int, default: Int): Int = getColor(context, attr, default)

    fun resolveColor(context: Context, attr: Int, default: Int): Int = getColor(context, attr, default)

    fun resolveColorAttr(context: Context, attr: Int, default: Int): Int = getColor(context, attr, default)

    fun getDimension(context: Context, attr: Int, default: Int): Float {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(attr, value, true)) return default.toFloat()
        return value.getDimension(context.resources.displayMetrics)
    }
}

fun Context.resolveColor(attr: Int, default: Int): Int = ContextColors.getColor(this, attr, default)
