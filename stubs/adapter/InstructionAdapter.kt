// Stand-in for the Blaze SDK's first-time-slide instruction list (adapter.InstructionAdapter, InstructionDiffCallback),
// missing from the tree: one row per instruction, icon + header + description.
package adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ixsafen.blazesdk.core.first_time_slide.models.PlayerFirstTimeSlideText

data class InstructionItem(
    val header: PlayerFirstTimeSlideText,
    val description: PlayerFirstTimeSlideText,
    val drawableRes: Int,
)

object InstructionDiffCallback : DiffUtil.ItemCallback<InstructionItem>() {
    override fun areItemsTheSame(oldItem: InstructionItem, newItem: InstructionItem) = oldItem.drawableRes == newItem.drawableRes
    override fun areContentsTheSame(oldItem: InstructionItem, newItem: InstructionItem) = oldItem == newItem
}

class InstructionAdapter(diff: DiffUtil.ItemCallback<InstructionItem>) :
    ListAdapter<InstructionItem, InstructionAdapter.InstructionViewHolder>(diff) {

    class InstructionViewHolder(row: LinearLayout, val icon: ImageView, val header: TextView, val description: TextView) :
        RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstructionViewHolder {
        val context = parent.context
        val icon = ImageView(context)
        val header = TextView(context)
        val description = TextView(context)
        val texts = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(header)
            addView(description)
        }
        val row = LinearLayout(context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(icon)
            addView(texts)
        }
        return InstructionViewHolder(row, icon, header, description)
    }

    override fun onBindViewHolder(holder: InstructionViewHolder, position: Int) {
        val item = getItem(position)
        val context = holder.itemView.context
        holder.icon.setImageResource(item.drawableRes)
        holder.header.bind(item.header)
        holder.description.bind(item.description)
    }

    private fun TextView.bind(style: PlayerFirstTimeSlideText) {
        text = style.text
        textSize = style.textSize
        setTextColor(context.getColor(style.textColorResId))
    }
}
