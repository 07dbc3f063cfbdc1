/*
 * One pager page that shows a single gallery image. newInstance puts the image in the arguments
 * bundle as a Parcelable, and onCreateView reads it back. Because the framework keeps arguments,
 * the image survives the fragment being recreated.
 */
package com.cysanix.cms.ui.gallery.image

import android.os.Bundle
import androidx.fragment.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.cysanix.cms.core.model.ContentImage
import com.cysanix.network.core.ICNetwork

/** One page of the gallery detail pager: the image, fitted to the screen. */
class GalleryDetailFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val imageView = ImageView(inflater.context)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        val image = arguments?.getParcelable<ContentImage>(CONTENT_IMAGE)
        imageView.contentDescription = image?.title
        // A missing image or an empty url leaves the view blank rather than making a load request.
        image?.image?.takeIf { it.isNotEmpty() }?.let { ICNetwork.imageLoader.load(it).into(imageView) }
        return imageView
    }

    companion object {
        /**
         * Key of the image in the arguments bundle; newInstance and onCreateView must use the same
         * key.
         */
        private const val CONTENT_IMAGE = "CONTENT_IMAGE"

        fun newInstance(contentImage: ContentImage): GalleryDetailFragment = GalleryDetailFragment().apply {
            arguments = Bundle().apply { putParcelable(CONTENT_IMAGE, contentImage) }
        }
    }
}
