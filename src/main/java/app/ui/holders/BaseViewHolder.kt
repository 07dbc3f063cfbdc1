/*
 * RecyclerView holder that only exposes its root view.
 */
package app.ui.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class BaseViewHolder(val rootView: View): RecyclerView.ViewHolder(rootView)
