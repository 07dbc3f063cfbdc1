/*
 * Turns a network response holding one campaign into a list of articles for a reactive mapping
 * chain. The campaign's id, publish date, tags and linked ids fill the article. Its content type
 * picks which single ContentBlock, if any, the article carries. A missing response body gives an
 * empty list rather than an error.
 */
package app.bridge.content

import app.core.util.ViewUtils
import com.cysanix.bridge.core.data.BridgeApiCampaign
import com.cysanix.bridge.core.data.BridgeApiNetworkResponse
import com.cysanix.bridge.core.domain.models.Article
import com.cysanix.bridge.core.domain.models.BridgeCampaign
import com.cysanix.bridge.core.domain.models.BridgeContentType
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.core.domain.models.LinkedId
import io.reactivex.functions.Function
import timber.log.Timber

class CampaignArticleMapper(
    private val owner: BridgeArticleRepository,
) :
    Function<BridgeApiNetworkResponse<BridgeApiCampaign>,
            List<Article>> {
    override fun apply(
        response: BridgeApiNetworkResponse<BridgeApiCampaign>,
    ): List<Article> {
        // the response carries a single campaign, mapped into one article
        val campaigns: List<BridgeCampaign>? = response.data?.let { listOf(it) }
        // When response.data is null, campaigns is null and the elvis at the end returns an empty
        // list; otherwise the result always holds exactly one article.
        return campaigns?.map {
            Article(
                it.campaign?.id,
                listOfNotNull(when (it.contentType) {
                    BridgeContentType.TEXT ->
                        ContentBlock.TextBlock(
                            it.campaign?.id,
                            it.content,
                            it.isHtml ?: false
                        )
                    BridgeContentType.IMAGE ->
                        ContentBlock.ImageBlock(
                            it.campaign?.id,
                            it.title,
                            it.content,
                            it.image,
                            null,
                            it.link,
                            true
                        )
                    // Each child becomes its own ImageBlock keyed by the child's id, and missing
                    // children give an empty gallery. The layout is GRID only when appearance has
                    // a "type" exactly equal to "GRID", so a null appearance or the value "grid"
                    // falls back to CAROUSEL.
                    BridgeContentType.GALLERY ->
                        ContentBlock.GalleryBlock(
                            it.campaign?.id,
                            it.children?.map { child ->
                                ContentBlock.ImageBlock(
                                    child.id,
                                    child.title,
                                    child.content,
                                    child.image,
                                    child.imageThumbnail,
                                    child.link,
                                    false
                                )
                            } ?: emptyList(),
                            it.title,
                            if (it.appearance?.get("type") == "GRID") ContentBlock.GalleryType.GRID else ContentBlock.GalleryType.CAROUSEL
                        )
                    // Citations pass text rather than content as the quote body, along with title
                    // and author.
                    BridgeContentType.CITATION ->
                        ContentBlock.QuoteBlock(
                            it.campaign?.id,
                            it.text,
                            it.title,
                            it.author
                        )
                    BridgeContentType.VIDEO ->
                        ContentBlock.VideoBlock(
                            it.campaign?.id,
                            it.sourceSystem,
                            it.sourceSystemId,
                            it.videoThumbnail
                                ?: it.image, // if we don't have a specific thumbnail for video, use the image property instead
                            it.title,
                            it.content,
                            null,
                            true
                        )
                    BridgeContentType.FEED ->
                        ContentBlock.FeedBlock(
                            it.campaign?.id,
                            it.title,
                            it.sourceSystem,
                            it.sourceSystemId,
                            null,
                        )
                    // The article, category, linked-id and tag lists are passed through unchanged,
                    // so null lists stay null.
                    BridgeContentType.RELATED_CONTENT ->
                        ContentBlock.RelatedContentBlock(
                            it.campaign?.id,
                            it.title,
                            it.articleIds,
                            it.categoryIds,
                            it.linkedIds,
                            it.tags,
                            null,
                        )
                    BridgeContentType.POLL ->
                        ContentBlock.PollBlock(
                            it.campaign?.id,
                            it.pollId
                        )
                    else -> {
                        // A null content type is skipped silently; only a non-null type with no
                        // branch is logged.
                        if (it.contentType != null) {
                            Timber.d(
                                "Can't map this campaign block type ${it.contentType}. Add a mapper to handle this type"
                            )
                        }
                        null
                    }
                }),
                it.campaign?.publishDate?.let {
                    // The date is parsed only when publishDate is present; otherwise the article's
                    // date argument is null.
                    ViewUtils.parseDateTime(
                        it
                    )
                },
                null,
                it.campaign?.tags,
                (it.linkedIds ?: emptyList()).mapNotNull { source ->
                    if (source.sourceSystemId != null) {
                        // Entries whose sourceSystemId is null are dropped, so three linked ids
                        // with one missing id yield two LinkedIds.
                        LinkedId(source.sourceSystem, source.sourceSystemId!!)
                    } else {
                        null
                    }
                },
            )
        } ?: emptyList()
    }

}
