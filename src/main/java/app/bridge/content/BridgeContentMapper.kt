/*
 * Converts bridge CMS models into the app's Article and ContentBlock models. mapArticle puts a
 * hero block first and then the mapped content blocks in source order, and mapArticles applies it
 * to a whole response. mapContentBlock picks a mapping by content type, hands images and gallery
 * children to mapImageBlock, and drops null or unsupported blocks. mapPoll wraps a poll in an
 * Article holding a single PollBlock, reusing mapHeroBlock and mapContentBlock for its hero and
 * post-vote content.
 */
package app.bridge.content

import app.shared.core.util.date.toLocalDateTime
import com.cysanix.bridge.core.domain.models.Article
import com.cysanix.bridge.core.domain.models.BridgeArticle
import com.cysanix.bridge.core.domain.models.BridgeCmsArticlesResponse
import com.cysanix.bridge.core.domain.models.BridgeContentBlock
import com.cysanix.bridge.core.domain.models.BridgeContentType
import com.cysanix.bridge.core.domain.models.BridgeHeroMedia
import com.cysanix.bridge.core.domain.models.BridgePoll
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.core.domain.models.LinkedId
import timber.log.Timber

object BridgeContentMapper {

    /**
     * Returns null for a null input. heroMedia must be non-null, since the !! throws a
     * NullPointerException otherwise; the hero block gets the display category text and the raw
     * publish date string.
     */
    fun mapArticle(article: BridgeArticle?): Article? {
        return article?.let {
            val contentBlocks = mutableListOf<ContentBlock>()
            contentBlocks.add(
                    mapHeroBlock(
                            it.heroMedia!!,
                            it.displayCategory?.text,
                            it.publishDate
                    )
            )
            // Blocks that map to null are left out, so the list holds the hero block plus only
            // supported blocks; a null content list leaves just the hero block.
            it.content?.mapNotNullTo(contentBlocks) { block -> mapContentBlock(block, false) }
            // Linked ids without a sourceSystemId are dropped, and a null linkedIds list yields an
            // empty one.
            Article(
                    articleId = it.id,
                    blocks = contentBlocks,
                    publishDate = it.publishDate?.toLocalDateTime(),
                    readTimeMinutes = it.readTimeMinutes,
                    tags = it.tags,
                    linkedIds = it.linkedIds.orEmpty().mapNotNull { linkedId ->
                        linkedId.sourceSystemId?.let { sourceSystemId ->
                            LinkedId(linkedId.sourceSystem, sourceSystemId)
                        }
                    },
                    blocked = it.blocked
            )
        }
    }

    /**
     * A null article list gives an empty result, and entries for which mapArticle returns null are
     * skipped.
     */
    fun mapArticles(response: BridgeCmsArticlesResponse): List<Article> {
        val articles = mutableListOf<Article>()
        response.articles?.mapNotNullTo(articles) { mapArticle(it) }

        return articles
    }

    /**
     * isPollContent marks images as embedded and videos as in campaign; mapPoll passes true for
     * post-vote content. A null block or null content type returns null without logging.
     */
    fun mapContentBlock(block: BridgeContentBlock?, isPollContent: Boolean = false): ContentBlock? {
        when (block?.contentType) {
            // isHtml defaults to false when absent.
            BridgeContentType.TEXT ->
                return ContentBlock.TextBlock(
                        id = block.id,
                        text = block.content,
                        isHtml = block.isHtml ?: false
                )
            BridgeContentType.IMAGE ->
                return mapImageBlock(
                        block,
                        isEmbedded = isPollContent
                )
            BridgeContentType.GALLERY -> {
                // Every child is mapped as an image whatever its own content type, never as
                // embedded; null children give an empty gallery.
                val images = block.children?.map { mapImageBlock(it) }.orEmpty()
                // Only an appearance value of exactly GRID under the type key selects a grid; a
                // missing appearance or any other value, such as grid in lower case, falls back to
                // a carousel.
                val galleryType =
                        if (block.appearance?.get(BAPPEARANCE_TYPE_KEY) == BAPPEARANCE_TYPE_GRID) {
                            ContentBlock.GalleryType.GRID
                        } else {
                            ContentBlock.GalleryType.CAROUSEL
                        }
                return ContentBlock.GalleryBlock(
                        id = block.id,
                        images = images,
                        title = block.title,
                        galleryType = galleryType
                )
            }
            BridgeContentType.VIDEO ->
                return ContentBlock.VideoBlock(
                        id = block.id,
                        sourceSystemId = block.sourceSystemId,
                        sourceSystem = block.sourceSystem,
                        videoThumbnail = block.videoThumbnail,
                        caption = block.content,
                        title = block.title,
                        msDuration = block.metadata?.msDuration,
                        inCampaign = isPollContent
                )
            BridgeContentType.CAMPAIGN -> return ContentBlock.CampaignBlock(block.sourceSystemId)
            BridgeContentType.RELATED_CONTENT ->
                return ContentBlock.RelatedContentBlock(
                        id = block.id,
                        title = block.title,
                        articleIds = block.articleIds,
                        categoryIds = block.categoryIds,
                        linkedIds = block.linkedIds,
                        tags = block.tags,
                        null
                )
            BridgeContentType.QUOTE ->
                return ContentBlock.QuoteBlock(
                        id = block.id,
                        text = block.text,
                        title = block.title,
                        author = block.author
                )
            // Only id and pollId are set, leaving the other PollBlock fields at their defaults;
            // mapPoll builds a full PollBlock from a fetched BridgePoll.
            BridgeContentType.POLL ->
                return ContentBlock.PollBlock(
                        id = block.id,
                        pollId = block.pollId
                )
            BridgeContentType.BUTTON ->
                return ContentBlock.ButtonBlock(
                        id = block.id,
                        title = block.title,
                        link = block.link,
                        openInNewTab = block.openInNewTab
                )
            BridgeContentType.FEED_BLOCK -> {
                // The feed articles stay null until resolveSpecialBlocks loads them.
                return ContentBlock.FeedBlock(
                        id = block.id,
                        sourceSystemId = block.sourceSystemId,
                        sourceSystem = block.sourceSystem,
                        feedArticles = null,
                        title = block.title
                )
            }
            BridgeContentType.CUSTOM_CONTENT -> {
                return ContentBlock.CustomContentBlock(
                        id = block.id,
                        customContentType = block.customContentType,
                        customContent = block.customContent
                )
            }
            else -> Unit
        }
        // Unsupported content types are logged and skipped
        return if (block != null && block.contentType != null) {
            // The log is at debug level, so the dropped block leaves no other trace and the caller
            // just receives null.
            Timber.d("Can't map this content block type ${block.contentType}. Add a mapper to handle this type")
            null
        } else {
            null
        }
    }

    /**
     * Used both for standalone images and for gallery children; isEmbedded is stored as
     * inCampaign.
     */
    fun mapImageBlock(block: BridgeContentBlock, isEmbedded: Boolean = false) =
            ContentBlock.ImageBlock(
                    id = block.id,
                    imageUrl = block.image,
                    thumbnailUrl = block.imageThumbnail,
                    caption = block.content,
                    title = block.title,
                    link = block.link,
                    inCampaign = isEmbedded
            )

    /**
     * Most fields come from the hero media's content block, and each is null when that content is
     * missing. The title falls back from the hero title to the content title and finally to an
     * empty string, so it is never null; publishTime is parsed to a LocalDateTime only when
     * present.
     */
    fun mapHeroBlock(block: BridgeHeroMedia, category: String?, publishTime: String?) =
            ContentBlock.HeroBlock(
                    id = block.content?.id,
                    imageUrl = block.content?.image,
                    thumbnailUrl = block.content?.imageThumbnail,
                    caption = block.content?.content,
                    title = block.title ?: block.content?.title ?: "",
                    link = block.content?.link,
                    category = category,
                    date = publishTime?.toLocalDateTime(),
                    summary = block.summary,
                    sourceSystem = block.content?.sourceSystem,
                    sourceSystemId = block.content?.sourceSystemId,
                    videoThumbnail = block.content?.videoThumbnail,
                    videoDurationMs = block.content?.metadata?.msDuration
            )

    /**
     * pollId is stored next to poll.id in the block. validFrom and validTo are parsed
     * unconditionally, while the publish and result dates are parsed only when present. The hero
     * block is built without a category or date.
     */
    fun mapPoll(pollId: String, poll: BridgePoll): Article {
        val pollContentBlock = ContentBlock.PollBlock(
                poll.id,
                pollId,
                poll.heroMedia?.let { mapHeroBlock(it, null, null) },
                poll.heroMedia?.summary,
                poll.heroMedia?.title,
                poll.validFrom.toLocalDateTime(),
                poll.validTo.toLocalDateTime(),
                poll.publishDate?.toLocalDateTime(),
                poll.publishResultDate?.toLocalDateTime(),
                poll.label,
                poll.votes,
                poll.type,
                poll.options.map {
                    // For each option, a post-vote message with no text gets an empty string, and
                    // its content goes through mapContentBlock with isPollContent true, so an
                    // image there is embedded and a video is flagged in campaign; unsupported
                    // content becomes null.
                    ContentBlock.PollOption(
                            it.label,
                            it.teamName,
                            it.uiIndex,
                            it.imageUrl,
                            it.postVoteMessage?.let { pvm ->
                                ContentBlock.PollMessage(
                                        pvm.message ?: "",
                                        mapContentBlock(pvm.content, true),
                                        pvm.linkText,
                                        pvm.link
                                )
                            },
                            it.votes,
                            it.videoId,
                            it.videoType,
                            it.id,
                            it.selected
                    )
                },
                poll.uiConfig,
                poll.shareable,
                poll.sponsorImageUrl
        )

        // The resulting article has no articleId or tags and a single block; linked ids lacking a
        // sourceSystemId are dropped, and a null list becomes empty.
        return Article(
                articleId = null,
                blocks = listOf(pollContentBlock),
                tags = null,
                publishDate = poll.publishDate?.toLocalDateTime(),
                readTimeMinutes = null,
                linkedIds = poll.linkedIds?.mapNotNull { linkedId ->
                    linkedId.sourceSystemId?.let { sourceSystemId ->
                        LinkedId(linkedId.sourceSystem, sourceSystemId)
                    }
                }.orEmpty()
        )
    }

    /**
     * Key and value read from a gallery block's appearance map to choose the grid layout; the
     * comparison is case-sensitive.
     */
    private const val BAPPEARANCE_TYPE_KEY = "type"
    private const val BAPPEARANCE_TYPE_GRID = "GRID"
}
