/*
 * Builds the flat item list for the videos home screen from a view state snapshot. When a featured
 * video exists, a featured block comes first: heading, featured card, an optional FDP widget and
 * an ad placeholder. Each non-empty collection then adds a heading, carousel, view-all button and
 * ad placeholder. Item and collection taps go through ItemSelectHandler and
 * CollectionSelectionHandler, both built around this builder. Ad placeholders carry a null view
 * and a category ID, the form ListUpdateHandler replaces with real ad views.
 */
package app.videos.list

import app.alerts.HomeAdapter
import app.content.HeadingItem
import com.dalrelia.EcbCricket.R
import com.pl.library.fdp.core.widgets.FdpWidgetResult

class VideoItemsBuilder(internal val fragment: VideosFragment, private val state: VideosViewModel.ViewState) : () -> List<HomeAdapter.Item> {

    override fun invoke(): List<HomeAdapter.Item> {
        // Define Heading
        val heading: String? = fragment.getString(R.string.content_featured_heading)

        val featured = state.featuredVideo
        // A missing resource or missing data gives no collections, so only the featured block can
        // appear.
        val videoCollections = state.videoCollections?.data ?: emptyList()
        val viewAllLabel = fragment.getString(R.string.videos_view_all)

        val widget = state.fdpWidget
        val onItemSelected = ItemSelectHandler(this)
        val onCollectionSelected = CollectionSelectionHandler(this)

        return mutableListOf<HomeAdapter.Item>().apply {
            // Without a featured video, the heading, the widget and the first ad placeholder are
            // all skipped as well.
            if (featured != null) {
                if (heading != null) {
                    add(HomeAdapter.Item.HeadingItem(HeadingItem(heading)))
                }

                add(
                    HomeAdapter.Item.FeaturedContentItem(featured) {
                        onItemSelected.invoke(featured)
                    }
                )

                // Conditionally add FDP widget
                if (widget is FdpWidgetResult.Success) {
                    add(HomeAdapter.Item.WidgetItem(widget))
                }

                // This ad slot uses a fixed category ID instead of one taken from a collection.
                add(HomeAdapter.Item.Ad(null, "e09dc464-d8f0-440e-aa72-8f7715b6ab1c"))
            }

            // Collections with no content are dropped, and each remaining one adds exactly four
            // items; for example, a featured video with no widget plus two non-empty collections
            // gives 3 + 8 = 11 items.
            videoCollections
                .filter { it.content.isNotEmpty() }
                .forEach { collection ->
                    add(HomeAdapter.Item.HeadingItem(HeadingItem(collection.title)))

                    // The carousel's view-all action and the button below it both open the same
                    // collection through onCollectionSelected.
                    add(
                        HomeAdapter.Item.CarouselItem(
                            id = collection.title,
                            data = collection.content,
                            onItemClick = onItemSelected,
                            viewAllAction = {
                                onCollectionSelected.invoke(collection)
                            }
                        )
                    )

                    add(
                        HomeAdapter.Item.ButtonItem(
                            collection.title,
                            viewAllLabel
                        ) {
                            onCollectionSelected.invoke(collection)
                        }
                    )

                    add(HomeAdapter.Item.Ad(null, collection.categoryId))
                }
        }.toList()
    }
}
