/*
 * Picks a renderer for a content block by its concrete subtype, handing the same block instance to
 * that renderer's constructor. Any subtype without a branch falls back to an empty renderer, so
 * this factory always returns a renderer.
 */
package app.bridge.renderer.text

import com.cysanix.bridge.core.domain.models.ContentBlock
import timber.log.Timber

fun createRenderer(block: ContentBlock): BlockRenderer<out ContentBlock> {
    return when (block) {
        is ContentBlock.HeroBlock -> HeroBlockRenderer(block)
        is ContentBlock.ImageBlock -> ImageBlockRenderer(block)
        is ContentBlock.VideoBlock -> VideoBlockRenderer(block)
        is ContentBlock.TextBlock -> TextBlockRenderer(block)
        is ContentBlock.GalleryBlock -> GalleryBlockRenderer(block)
        is ContentBlock.ErrorBlock -> ErrorBlockRenderer(block)
        is ContentBlock.RelatedContentBlock -> RelatedContentRenderer(block)
        is ContentBlock.CampaignBlock -> LoadingBlockRenderer(block)
        is ContentBlock.QuoteBlock -> QuoteBlockRenderer(block)
        is ContentBlock.PollBlock -> PollBlockRenderer(block)
        is ContentBlock.ButtonBlock -> ButtonBlockRenderer(block)
        is ContentBlock.FeedBlock -> FeedBlockRenderer(block)
        else -> {
            // Unmatched types are logged at debug level only, so a missing mapping shows up in
            // logs but does not fail rendering.
            Timber.d("No block type renderer for ${block::class.java.name}")
            EmptyBlockRenderer(block)
        }
    }
}
