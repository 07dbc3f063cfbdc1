/*
 * Models the blocks that make up a piece of content as a sealed hierarchy, so a `when` over
 * `ContentBlock` can cover every kind. Each subclass passes two flags to the base constructor.
 * `isHero` is true only for `HeroBlock`. `isSpecialBlock` is fixed per subclass, except in
 * `HeroBlock`, where it depends on data. Some blocks nest others: polls can hold a hero and option
 * messages, galleries hold images, and poll messages can hold any block.
 */
package com.cysanix.bridge.core.domain.models

import com.google.gson.JsonObject
import java.time.LocalDateTime

/**
 * Each subclass overrides `id` and passes the same value back up, so `id` reads the same through
 * the base type or the subclass. `isHero` is not open, so only the constructor argument sets it.
 */
sealed class ContentBlock(
        open val id: String?,
        open val isSpecialBlock: Boolean,
        val isHero: Boolean
) {

    /**
     * `isSpecialBlock` is computed from `sourceSystemId`. For example, "abc" gives true, while
     * null or "" gives false. `title` is the only required non-null field.
     */
    data class HeroBlock(
            override val id: String?,
            val imageUrl: String?,
            val caption: String?,
            val title: String,
            val thumbnailUrl: String?,
            val link: String?,
            val category: String?,
            val date: LocalDateTime?,
            val summary: String?,
            val sourceSystem: String?,
            val sourceSystemId: String?,
            val videoThumbnail: String?,
            val videoDurationMs: Long?
    ) : ContentBlock(id, sourceSystemId.isNullOrEmpty().not(), true)

    data class ImageBlock(
            override val id: String?,
            val title: String?,
            val caption: String?,
            val imageUrl: String?,
            val thumbnailUrl: String?,
            val link: String?,
            val inCampaign: Boolean
    ) : ContentBlock(id, false, false)

    data class TextBlock(
            override val id: String?,
            val text: String?,
            val isHtml: Boolean
    ) : ContentBlock(id, false, false)

    data class VideoBlock(
            override val id: String?,
            val sourceSystem: String?,
            val sourceSystemId: String?,
            val videoThumbnail: String?,
            val title: String?,
            val caption: String?,
            val msDuration: Long?,
            val inCampaign: Boolean
    ) : ContentBlock(id, false, false)

    /**
     * Every field after `pollId` defaults to null, so a poll can be built from just `id` and
     * `pollId`. An embedded `heroMedia` keeps its own flags, and those flags do not change the
     * poll's own `isSpecialBlock`, which is always true.
     */
    data class PollBlock(
            override val id: String?,
            val pollId: String?,
            val heroMedia: HeroBlock? = null,
            val summary: String? = null,
            val title: String? = null,
            val validFrom: LocalDateTime? = null,
            val validTo: LocalDateTime? = null,
            val publishDate: LocalDateTime? = null,
            val resultsDate: LocalDateTime? = null,
            val label: String? = null,
            val votes: Int? = null,
            val type: BridgePollType? = null,
            val options: List<PollOption>? = null,
            val uiConfig: BridgePollUiConfig? = null,
            val showShareButton: Boolean? = null,
            val sponsorImageUrl: String? = null
    ) : ContentBlock(id, true, false)

    /**
     * This is not a `ContentBlock`. Unlike the poll's own fields, `id`, `uiIndex`, `votes` and
     * `selected` here are non-null.
     */
    data class PollOption(
            val label: String?,
            val teamName: String?,
            val uiIndex: Int,
            val imageUrl: String?,
            val postVoteMessage: PollMessage?,
            val votes: Int,
            val videoId: String?,
            val videoType: String?,
            val id: String,
            val selected: Boolean
    )

    /**
     * `content` is typed as the base class, so a message can hold any block, including another
     * `PollBlock`.
     */
    data class PollMessage(
            val message: String,
            val content: ContentBlock?,
            val linkText: String?,
            val link: String?
    )

    /**
     * The images are typed as `ImageBlock`, so no other block kind can appear in a gallery.
     */
    data class GalleryBlock(
            override val id: String?,
            val images: List<ImageBlock>,
            val title: String?,
            val galleryType: GalleryType
    ) : ContentBlock(id, false, false)

    enum class GalleryType {
        GRID,
        CAROUSEL,
        PREVIEW
    }

    data class CampaignBlock(
            override val id: String?
    ) : ContentBlock(id, true, false)

    data class QuoteBlock(
            override val id: String?,
            val text: String?,
            val title: String?,
            val author: String?
    ) : ContentBlock(id, false, false)

    /**
     * Holds both ids to look up and already resolved `relatedArticles`. Any of these lists may be
     * null.
     */
    data class RelatedContentBlock(
            override val id: String?,
            val title: String?,
            val articleIds: List<String>?,
            val categoryIds: List<String>?,
            val linkedIds: List<BridgeSource>?,
            val tags: List<String>?,
            val relatedArticles: List<Article>?
    ) : ContentBlock(id, true, false)

    data class AdvertBlock(
            override val id: String?
    ) : ContentBlock(id, false, false)

    data class StatBlock(
            override val id: String?
    ) : ContentBlock(id, false, false)

    /**
     * The default id lets `ErrorBlock()` be built with no arguments. As a data class, two default
     * instances compare equal.
     */
    data class ErrorBlock(
            override val id: String? = "ERROR"
    ) : ContentBlock(id, false, false)

    data class ButtonBlock(
            override val id: String?,
            val title: String?,
            val link: String?,
            val openInNewTab: Boolean?
    ) : ContentBlock(id, false, false)

    data class FeedBlock(
            override val id: String?,
            val title: String?,
            val sourceSystem: String?,
            val sourceSystemId: String?,
            val feedArticles: List<Article>?
    ) : ContentBlock(id, true, false)

    /**
     * The payload is kept as a raw Gson `JsonObject`. Its shape is named only by the free-form
     * `customContentType` string.
     */
    data class CustomContentBlock(
            override val id: String?,
            val customContentType: String?,
            val customContent: JsonObject?
    ) : ContentBlock(id, false, false)
}
