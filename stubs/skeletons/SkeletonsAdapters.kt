// Stand-in for the Blaze SDK's loading placeholders (skeletons.GridSkeletonsAdapter / RowSkeletonsAdapter), missing
// from the tree: one plain grey cell per layout entry.
package skeletons

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetLayout
import sizing.ContainerSizeProvider

abstract class SkeletonsAdapter(private val context: Context, private val sizeProvider: ContainerSizeProvider) :
    ListAdapter<BlazeWidgetLayout, SkeletonsAdapter.SkeletonViewHolder>(SkeletonDiff) {

    class SkeletonViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SkeletonViewHolder(View(context).apply {
        setBackgroundColor(Color.LTGRAY)
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    })

    override fun onBindViewHolder(holder: SkeletonViewHolder, position: Int) {}

    private object SkeletonDiff : DiffUtil.ItemCallback<BlazeWidgetLayout>() {
        override fun areItemsTheSame(oldItem: BlazeWidgetLayout, newItem: BlazeWidgetLayout) = oldItem === newItem
        override fun areContentsTheSame(oldItem: BlazeWidgetLayout, newItem: BlazeWidgetLayout) = oldItem == newItem
    }
}

class GridSkeletonsAdapter(context: Context, sizeProvider: ContainerSizeProvider) : SkeletonsAdapter(context, sizeProvider)

class RowSkeletonsAdapter(context: Context, sizeProvider: ContainerSizeProvider) : SkeletonsAdapter(context, sizeProvider)
