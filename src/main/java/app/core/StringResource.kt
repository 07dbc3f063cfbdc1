/*
 * Keeps a string resource id and its format arguments so they can be turned into text later
 * against a Context. Equality and hashing compare the arguments by content, so two instances with
 * equal arguments match.
 */
package app.core

import android.content.Context

open class StringResource(
    val resId: Int,
    vararg val formatArgs: Any
) {
    fun resolve(context: Context): String {
        return if (formatArgs.isNotEmpty()) context.getString(resId, *formatArgs)
        else context.getString(resId)
    }

    override fun equals(other: Any?): Boolean {
        return if (other is StringResource)
            other.resId == resId && other.formatArgs.contentEquals(formatArgs)
        else false
    }

    override fun hashCode(): Int {
        var result = resId
        result = 31 * result + formatArgs.contentHashCode()
        return result
    }
}
