/*
 * RecyclerView holder that exposes its root view and has no binding logic.
 */
package app.ui.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PlainViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView)
