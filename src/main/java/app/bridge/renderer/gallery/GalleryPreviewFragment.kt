/*
 * Shows a swipeable preview of gallery images taken from the fragment arguments, with a page
 * indicator and previous/next buttons. onCreateView stores the binding that every other method
 * uses, so none of them may run before the view exists. onViewCreated picks the start page, fills
 * a preview-type GalleryAdapter and registers a page callback, and showPage then redraws the
 * indicator and buttons. Each button listener is fixed to one page index, so each move must call
 * showPage again.
 */
package app.bridge.renderer.gallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.poll.binding.BridgeGalleryPreviewFragmentBinding
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.dalrelia.EcbCricket.R

class GalleryPreviewFragment : Fragment() {
    private lateinit var binding: BridgeGalleryPreviewFragmentBinding

    /**
     * Read fresh from the arguments on every access; a missing "images" entry gives an empty list
     * rather than a failure.
     */
    private val images: List<BridgeGalleryImage>
        get() {
            val list = requireArguments().getParcelableArrayList<BridgeGalleryImage>("images")?.toList()
                    ?: listOf()
            return list
        }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.bridge_gallery_preview_fragment, container, false)
                .let {
                    binding = BridgeGalleryPreviewFragmentBinding.bind(it)
                    binding.root
                }
    }

    /**
     * Saves the pager's current page so a recreated fragment reopens where the user was, not at
     * the argument index.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        val index = binding.bridgeGalleryPreviewViewPager.currentItem
        outState.putInt("index", index)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A saved index wins, and -1 means there is no saved state, as on first launch. In that
        // case the argument index is used, or 0 if none was passed; after rotation on the third
        // page, the saved 2 is used.
        var index = (savedInstanceState?.getInt("index", -1) ?: -1)
        if (index == -1) {
            index = requireArguments().getInt(
                    "index",
                    defaultIndex
            )
        }
        val images = images
        if (images.isNotEmpty()) {
            binding.bridgeGalleryPreviewViewPager.apply {
                setAdapter(
                        GalleryAdapter(
                                ContentBlock.GalleryType.PREVIEW
                        ).also {
                            // The adapter takes content blocks, so each parcelled image is rebuilt
                            // as an ImageBlock from its id, title, caption, URL and link.
                            val items = images.map {
                                ContentBlock.ImageBlock(
                                        it.id,
                                        it.title,
                                        it.caption,
                                        it.imageUrl,
                                        null,
                                        it.link,
                                        false
                                )
                            }
                            it.submitList(items)
                        }
                )
                // Runs after the adapter is set so the page exists; false jumps straight there
                // without a scroll animation.
                setCurrentItem(
                        index,
                        false
                )
                showPage(index)
                registerOnPageChangeCallback(
                        GalleryPageCallback(this@GalleryPreviewFragment, index)
                )
            }
        } else {
            // With no images the pager gets no adapter and only the error view is shown.
            binding.bridgeGalleryPreviewError.isVisible = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * With 5 images and index 0, the indicator is formatted with "1" and "5", Previous is hidden
     * and Next is shown; at index 4, Next is hidden.
     */
    fun showPage(index: Int) {
        binding.bridgeGalleryPreviewIndicator.text =
                binding.bridgeGalleryPreviewIndicator.context.getString(
                        R.string.bridge_gallery_preview_indicator,
                        (index + 1).toString(),
                        images.size.toString()
                )
        binding.bridgeGalleryPreviewNext
                .apply {
                    isVisible = index != images.size - 1
                    this.setOnClickListener(
                            PageButtonListener(
                                    PageButtonListener.NEXT,
                                    index,
                                    binding,
                                    this@GalleryPreviewFragment
                            )
                    )
                }
        binding.bridgeGalleryPreviewPrev
                .apply {
                    isVisible = index != 0
                    this.setOnClickListener(
                            PageButtonListener(
                                    PageButtonListener.PREV,
                                    index,
                                    binding,
                                    this@GalleryPreviewFragment
                            )
                    )
                }
    }

    /**
     * Moves the pager one page forward or back from the index it was built with, then has the
     * owning fragment redraw the controls for the new page.
     */
    internal class PageButtonListener(
            private val kind: Int,
            private val index: Int,
            private val binding: BridgeGalleryPreviewFragmentBinding,
            private val owner: GalleryPreviewFragment
    ) : View.OnClickListener {

        override fun onClick(nullableView: View?) {
            when (kind) {
                NEXT -> {
                    binding.bridgeGalleryPreviewViewPager.setCurrentItem(index + 1, true)
                    owner.showPage(index + 1)
                }
                PREV -> {
                    binding.bridgeGalleryPreviewViewPager.setCurrentItem(index - 1, true)
                    owner.showPage(index - 1)
                }
                else -> throw NullPointerException()
            }
        }

        companion object {
            internal const val NEXT = 0
            internal const val PREV = 1
        }
    }

    companion object {
        /**
         * Page opened when neither saved state nor the arguments give an index.
         */
        private val defaultIndex = 0
    }
}
