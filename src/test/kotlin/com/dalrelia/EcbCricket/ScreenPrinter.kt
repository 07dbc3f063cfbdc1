/*
 * Walks an activity's decor view tree depth first and builds the whole listing in one
 * StringBuilder that is passed down the recursion.
 */
package com.dalrelia.EcbCricket

import android.app.Activity
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** Prints what an activity shows: one line a visible view (class, id, text), indented by depth. */
object ScreenPrinter {
    fun print(activity: Activity): String = StringBuilder().also { render(activity.window.decorView, 0, it) }.toString()

    private fun render(view: View, depth: Int, out: StringBuilder) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.visibility != View.VISIBLE) return
        // An id with no resource entry throws NotFoundException and is printed as no id.
        val id = if (view.id == View.NO_ID) "" else try {
            " #" + view.resources.getResourceEntryName(view.id)
        } catch (e: Resources.NotFoundException) {
            ""
        }
        // Empty text is left out. For example, a TextView with id title showing Hi at depth 1
        // prints as two spaces, then TextView #title "Hi".
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        out.append("  ".repeat(depth)).append(view.javaClass.simpleName).append(id).append(text).append('\n')
        // Children are visited in child order, one level deeper, which adds two more spaces of
        // indent.
        if (view is ViewGroup) for (i in 0 until view.childCount) render(view.getChildAt(i), depth + 1, out)
    }
}
