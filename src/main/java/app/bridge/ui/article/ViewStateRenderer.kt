/*
 * Renders the "articles" resource of a BridgeViewState into an ArticleFragment. A loading status
 * starts the refresh spinner. An error status, or a success with no data, shows the fragment's
 * error. A success renders the first page: its hero block goes into the header according to the
 * fragment's toolbar state, and its content blocks go to the recycler's ContentBlockAdapter. Every
 * branch dereferences receiver.binding with !!, so this may only be invoked while the fragment's
 * view exists.
 */
package app.bridge.ui.article

import androidx.lifecycle.MutableLiveData
import app.BridgeViewState
import app.bridge.renderer.text.HeroBlockRenderer2
import app.bridge.renderer.text.createRenderer
import app.bridge.ui.ContentBlockAdapter
import com.cysanix.bridge.core.domain.models.getContentBlocks
import com.cysanix.bridge.core.domain.models.getHeroBlock
import app.network.resource.ResourceStatus
import app.core.util.setVisible

class ViewStateRenderer(
    private val receiver: ArticleFragment
) : Function1<BridgeViewState, Unit> {
    override fun invoke(
        viewState: BridgeViewState
    ) {
        val articleViewState = viewState.content

        // A null status, from missing content or no "articles" entry, falls to the empty else
        // branch and leaves the screen unchanged.
        when (articleViewState?.get("articles")?.status) {
            ResourceStatus.LOADING -> {
                with(receiver.binding!!) {
                    refreshLayout.isRefreshing = true
                }
            }

            ResourceStatus.ERROR -> {
                receiver.showError()
            }

            ResourceStatus.SUCCESS -> {
                val articleData = articleViewState!!["articles"]?.data

                // A successful load that returned null or an empty list is shown the same way as
                // an error.
                if (articleData.isNullOrEmpty()) {
                    receiver.showError()
                } else {
                    // Only the first page is rendered. Null blocks become an empty list, so the
                    // toolbar update and the adapter submit still run and clear old content.
                    val page = articleData.firstOrNull()
                    val contentBlocks = page?.blocks ?: listOf()

                    // Render content container
                    with(receiver) {
                        binding!!.refreshLayout.isRefreshing = false
                        // HERO builds a collapsing hero view, STANDARD only sets a plain title,
                        // and HIDDEN renders no header.
                        when (receiver.toolbarState) {
                            ArticleFragment.ToolbarState.HERO -> {
                                contentBlocks.getHeroBlock()?.let { heroBlock ->
                                    // Don't re-create the view if the hero block hasn't changed
                                    if (binding!!.container.tag != heroBlock) {
                                        // The tag is set before the renderer type is checked. If
                                        // the renderer is not a HeroBlockRenderer2, the container
                                        // stays empty and an equal block on a later emission is
                                        // not retried.
                                        binding!!.container.tag = heroBlock
                                        // Drop the previous hero view before building the new one
                                        binding!!.container.removeAllViews()
                                        // Build hero view and add it to the hero container
                                        val heroBlockRenderer = createRenderer(heroBlock)
                                        // Only HeroBlockRenderer2 gets a hero view. Other renderer
                                        // types leave the container empty.
                                        if (heroBlockRenderer is HeroBlockRenderer2) {
                                            // The progress starts at 0f (expanded), so the hero
                                            // view has a value before the first offset callback.
                                            val progress = MutableLiveData<Float>().also {
                                                it.value = 0.0f
                                            }
                                            // The listener writes the collapse fraction into
                                            // progress, which the hero view reads through
                                            // viewLifecycleOwner. With a 600px range and an offset
                                            // of -150, it posts 0.25.
                                            binding!!.appBar.addOnOffsetChangedListener(HeroOffsetListener(progress))
                                            val heroView = heroBlockRenderer.getContentView(
                                                parent = binding!!.container,
                                                viewLifecycleOwner = viewLifecycleOwner,
                                                verticalOffset = progress,
                                                toolbarTitle = binding!!.titleView
                                            )
                                            binding!!.container.addView(heroView)
                                        }
                                    }
                                }
                            }
                            ArticleFragment.ToolbarState.STANDARD -> {
                                // Update toolbar title
                                binding!!.titleView.setVisible(true, false)
                                // With no hero block, the title is set to null, which clears the
                                // previous text.
                                binding!!.titleView.text = contentBlocks.getHeroBlock()?.title
                            }
                            // The app bar was removed in onViewCreated, so there is nothing to update.
                            ArticleFragment.ToolbarState.HIDDEN -> Unit
                        }
                    }

                    // Update content list adapter with content blocks
                    (receiver.binding!!.recyclerView.adapter as ContentBlockAdapter).submitList(
                        contentBlocks.getContentBlocks()
                    )
                }
            }

            else -> {
            }
        }
    }
}
