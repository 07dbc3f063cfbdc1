/*
 * RecyclerView adapter of the gallery grid. Each cell is a plain ImageView as wide as its column,
 * loaded from the thumbnail or the full image. Taps call back into the owning activity with the
 * tapped position and the whole list.
 */
package com.cysanix.cms.ui.gallery.list

import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import android.widget.ImageView
import com.cysanix.cms.core.model.ContentImage
import com.cysanix.network.core.ICNetwork

/** Grid cells of the gallery list: one image each; a tap opens the detail pager at that image. */
internal class GalleryListAdapter(private val activity: GalleryListActivity) : RecyclerView.Adapter<GalleryListAdapter.Holder>() {

    /**
     * Read directly on each count and bind, so a change to it shows only after the adapter is
     * notified.
     */
    var images: MutableList<ContentImage> = ArrayList()

    class Holder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val imageView = ImageView(parent.context)
        imageView.adjustViewBounds = true
        // Width fills the column and height follows the image, since adjustViewBounds keeps its
        // aspect ratio.
        imageView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return Holder(imageView)
    }

    override fun getItemCount(): Int = images.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val image = images[position]
        (image.imageThumbnail ?: image.image)?.takeIf { it.isNotEmpty() }?.let {
            ICNetwork.imageLoader.load(it).into(holder.imageView)
        }
        holder.imageView.contentDescription = image.title
        // adapterPosition is read at tap time, so it matches the item's current place even after
        // items shift.
        holder.imageView.setOnClickListener { activity.launchGalleryDetail(holder.adapterPosition, images) }
    }
}
