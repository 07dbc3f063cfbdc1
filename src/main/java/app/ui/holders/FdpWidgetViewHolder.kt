/*
 * RecyclerView holder for the FDP widget row, built from its item layout.
 */
package app.ui.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalrelia.EcbCricket.R

class FdpWidgetViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {

    companion object {
        /**
         * Passes attachToRoot as false because RecyclerView adds the item view to the list itself.
         */
        fun inflate(parent: ViewGroup) =
            FdpWidgetViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_fdp_widget, parent, false))
    }
}
