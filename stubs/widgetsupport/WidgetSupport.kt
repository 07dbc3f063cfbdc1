// Stand-in for the Blaze SDK's widget item adapters and deferred init (widgetsupport.*), missing from the tree.
// The adapter shows each item's title; it calls onAttached when put on its RecyclerView, which is where the widget sets
// up its layout manager. A tap on a story goes to the widget's delegate, then opens StoriesActivity on that story.
package widgetsupport

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import arguments.StoriesActivityArgs
import com.ixsafen.blazesdk.core.analytics.enums.WidgetType
import com.ixsafen.blazesdk.core.delegates.BlazeWidgetDelegate
import com.ixsafen.blazesdk.core.managers.CachingLevel
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel
import com.ixsafen.blazesdk.features.stories.theme.BlazeStoryTheme
import com.ixsafen.blazesdk.features.stories.ui.StoriesActivity
import com.ixsafen.blazesdk.features.stories.widgets.base.BlazeBaseStoryWidget
import com.ixsafen.blazesdk.features.stories.widgets.row.StoriesWidgetsRowList
import com.ixsafen.blazesdk.features.widgets.labels.BlazeDataSourceType
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemCustomMapping
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemStyleOverrides
import sizing.ContainerSizeProvider

abstract class WidgetItemsAdapter(
    private val context: Context,
    private val sizeProvider: () -> ContainerSizeProvider,
    private val onAttached: () -> Unit,
) : ListAdapter<Any, WidgetItemsAdapter.ItemViewHolder>(ItemDiff) {

    class ItemViewHolder(val title: TextView) : RecyclerView.ViewHolder(title)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        onAttached()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(TextView(context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.title.text = if (item is StoryModel) item.title else item.toString()
        val widget = sizeProvider().container as? BlazeBaseStoryWidget
        if (item is StoryModel && widget != null) holder.title.setOnClickListener {
            val model = widget.viewModel
            model.delegate?.onItemClicked(model.instanceId, item.id, item.title)
            val args = StoriesActivityArgs(null, if (widget is StoriesWidgetsRowList) WidgetType.ROW else WidgetType.GRID,
                model.cachingLevel, widget.storiesAdsConfigType, widget.theme.playerTheme, model.instanceId,
                item.id, null, null, model.instanceId, false, false)
            context.startActivity(Intent(context, StoriesActivity::class.java).putExtra("StoriesActivityArgs", args))
        }
    }

    private object ItemDiff : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any) =
            if (oldItem is StoryModel && newItem is StoryModel) oldItem.id == newItem.id else oldItem == newItem

        @Suppress("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
    }
}

class StoriesGridAdapter(context: Context, sizeProvider: () -> ContainerSizeProvider, onAttached: () -> Unit) :
    WidgetItemsAdapter(context, sizeProvider, onAttached)

/** Runs bindWidget once the widget is attached (index 0 = grid, 1 = row). */
class InitWidgetOnAttachListener(
    private val view: View,
    private val widget: BlazeBaseStoryWidget,
    private val blazeStoryTheme: BlazeStoryTheme,
    private val dataSource: BlazeDataSourceType,
    private val cachingLevel: CachingLevel,
    private val widgetId: String,
    private val widgetDelegate: BlazeWidgetDelegate,
    private val perItemStyleOverrides: Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides>,
    private val index: Int,
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        view.removeOnAttachStateChangeListener(this)
        widget.bindWidget(blazeStoryTheme, dataSource, cachingLevel, widgetId, widgetDelegate, perItemStyleOverrides)
    }

    override fun onViewDetachedFromWindow(v: View) {}
}
