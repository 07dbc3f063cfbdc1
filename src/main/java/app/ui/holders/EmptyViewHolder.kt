/*
 * RecyclerView holder with no fields or binding logic of its own.
 */
package app.ui.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)
