/*
 * Renders menu rows in a RecyclerView. Each Row subtype carries a fixed view type, which picks the
 * layout in onCreateViewHolder and the binding in onBindViewHolder. New lists are diffed on one
 * background thread, matching rows by hash code and comparing their contents by equality. Menu
 * items show a title taken from a plain string or a string resource, plus an end icon, and run
 * their action when clicked.
 */
package app.help.model

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.core.StringResource
import com.cysanix.ecb.ui.menu.MenuItemView
import com.dalrelia.EcbCricket.R
import java.util.UUID
import java.util.concurrent.Executors

class MenuAdapter : ListAdapter<MenuAdapter.Row, RecyclerView.ViewHolder>(createConfig()) {
    companion object {

        /**
         * Rows match by hashCode, so data class rows with equal fields count as the same item; the
         * onClickAction lambda is part of that, so a row rebuilt with a new lambda instance counts
         * as a different item.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<Row>() {
            override fun areItemsTheSame(oldItem: Row, newItem: Row): Boolean = oldItem.hashCode() == newItem.hashCode()

            override fun areContentsTheSame(oldItem: Row, newItem: Row): Boolean = oldItem == newItem
        }

        /**
         * calculations should occur outside of the main thread
         */
        private fun createConfig() = AsyncDifferConfig.Builder(diffCallback)
                .setBackgroundThreadExecutor(Executors.newSingleThreadExecutor())
                .build()
    }

    /**
     * viewType must be 0, 1 or 2, the values onCreateViewHolder can inflate; any other value
     * throws there.
     */
    sealed class Row(
            id: String,
            val viewType: Int
    ) {
        /**
         * When both title and titleRes are set, title is shown.
         */
        data class MenuItem(
                val title: String? = null,
                val titleRes: StringResource? = null,
                @DrawableRes val endIcon: Int,
                val onClickAction: () -> Unit
        ) : Row(id = titleRes?.resId?.toString() ?: UUID.randomUUID().toString(), viewType = 0)

        /**
         * A single shared object, so every divider is the same instance and carries nothing to
         * bind.
         */
        object DividerRow : Row(id = UUID.randomUUID().toString(), viewType = 1)

        /**
         * The text is resolved against the view's context on each bind.
         */
        data class SimpleText(val text: StringResource) : Row(id = text.hashCode().toString(), viewType = 2)
    }

    class MenuItemHolder(val rootView: View) : RecyclerView.ViewHolder(rootView)

    class DividerHolder(val rootView: View) : RecyclerView.ViewHolder(rootView)

    class TextHolder(val rootView: View) : RecyclerView.ViewHolder(rootView)

    /**
     * Hands the row's fixed view type to RecyclerView, which passes it on to onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).viewType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each holder cast relies on getItemViewType having picked the matching holder for this
        // row.
        when (val viewType = getItem(position)) {
            is Row.MenuItem -> {
                (holder as MenuItemHolder).bindItem(viewType.title, viewType.titleRes, viewType.endIcon, viewType.onClickAction)
            }
            is Row.SimpleText -> {
                (holder as TextHolder).bindText(viewType.text)
            }
            Row.DividerRow -> Unit // Row.DividerRow doesn't ever need to be bound
        }
    }

    /**
     * Example: a SimpleText row has viewType 2, so it gets a TextHolder inflated from
     * item_menu_simple_text.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        0 -> MenuItemHolder(rootView = LayoutInflater.from(parent.context).inflate(R.layout.item_menu_item, parent, false))
        1 -> DividerHolder(rootView = LayoutInflater.from(parent.context).inflate(R.layout.item_divider_item, parent, false))
        2 -> TextHolder(rootView = LayoutInflater.from(parent.context).inflate(R.layout.item_menu_simple_text, parent, false))
        else -> throw UnsupportedOperationException("Unknown view type")
    }

    private fun MenuItemHolder.bindItem(text: String?, textRes: StringResource?, @DrawableRes endIcon: Int, onClickAction: () -> Unit) {
        val item = rootView.findViewById<MenuItemView>(R.id.menu_item)

        // Set on every bind, so a recycled view always ends up with the light grey background.
        item.setCardBackgroundColor(ContextCompat.getColor(item.context, R.color.menu_item_bg_light_grey))

        // The resource is resolved only when no plain title is given.
        val textString = text
                ?: textRes?.resolve(item.context)
                ?: ""

        item.setTitle(textString)
        item.setEndIcon(endIcon)

        // A new listener on each bind replaces the one left by the row this view showed before.
        item.setOnClickListener(MenuItemClickListener(text, textRes, endIcon, onClickAction))
    }

    private fun TextHolder.bindText(simpleText: StringResource) = with(rootView) {
        findViewById<TextView>(R.id.simple_text).text = simpleText.resolve(rootView.context)
    }
}
