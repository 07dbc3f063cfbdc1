/*
 * Turns the Bridge response models (articles, campaigns, polls, forms and live blogs) into the
 * app's Article and ContentBlock models. An article is built by putting its hero block first and
 * then sending each content block through mapDomainContentBlockToContentBlock, which picks a
 * per-type mapper by content type; collection blocks are flattened into header and cell blocks in
 * reading order. Campaigns have their own overloads, which take the id from the nested campaign
 * and mark image and video blocks as in a campaign. Sponsors, authors and linked ids with nothing
 * to show are dropped. The object keeps no state, so its calls can run in any order.
 */
package com.cysanix.bridge.core.data

import androidx.customview.poolingcontainer.c

import com.cysanix.bridge.core.domain.models.Article
import com.cysanix.bridge.core.domain.models.Author
import com.cysanix.bridge.core.domain.models.AuthorSocialHandle
import com.cysanix.bridge.core.domain.models.BridgeArticle
import com.cysanix.bridge.core.domain.models.BridgeAuthor
import com.cysanix.bridge.core.domain.models.BridgeAuthorHandles
import com.cysanix.bridge.core.domain.models.BridgeCampaign
import com.cysanix.bridge.core.domain.models.BridgeCategory
import com.cysanix.bridge.core.domain.models.BridgeContentBlock
import com.cysanix.bridge.core.domain.models.BridgeContentType
import com.cysanix.bridge.core.domain.models.BridgeCustomContentBlock
import com.cysanix.bridge.core.domain.models.BridgeForm
import com.cysanix.bridge.core.domain.models.BridgeHeroMedia
import com.cysanix.bridge.core.domain.models.BridgeLiveBlog
import com.cysanix.bridge.core.domain.models.BridgePoll
import com.cysanix.bridge.core.domain.models.BridgePollMessage
import com.cysanix.bridge.core.domain.models.BridgePollOption
import com.cysanix.bridge.core.domain.models.BridgeSource
import com.cysanix.bridge.core.domain.models.BridgeSponsor
import com.cysanix.bridge.core.domain.models.Category
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.core.domain.models.LinkedId
import com.cysanix.bridge.core.domain.models.Sponsor

import java.util.UUID

import timber.log.Timber

/**
 * Stateless mapper; every function builds new model objects from its arguments and reads or writes
 * nothing shared.
 */
internal object BridgeMapper {

    /**
     * Maps each article of a list response in order, so the result has the same size and order as
     * response.articles.
     */
    internal fun mapDomainArticleToArticle(response: BridgeApiCmsArticlesResponse): List<Article> {
        return response.articles.map { article -> mapDomainArticleToArticle(article) }
    }

    internal fun mapDomainArticleToArticle(response: BridgeApiCmsArticleResponse): Article {
        return mapDomainArticleToArticle(response.article)
    }

    /**
     * Keeps every group key and maps each article list in order; a null map yields an empty map
     * rather than null.
     */
    fun mapDomainArticlesGroupedToArticlesGrouped(groups: Map<String, List<BridgeArticle>>?): Map<String, List<Article>> {
        return groups?.mapValues { (_, articles) ->
            articles.map { article -> mapDomainArticleToArticle(article) }
        }.orEmpty()
    }

    /**
     * Block order in the result is the hero block first, then each content entry in source order,
     * with each collection expanded inline into its header and cell blocks at the point where it
     * appears.
     */
    fun mapDomainArticleToArticle(article: BridgeArticle): Article {
        val id = article.id
        val clientId = article.clientId

        val blocks = mutableListOf<ContentBlock>()

        // Add first hero block
        mapDomainContentBlockToContentBlock(article)?.let { blocks.add(it) }

        // Add the rest of the blocks
        article.content?.forEach {
            // A collection is expanded here into several blocks; the general mapper below has no
            // COLLECTION branch, so it adds nothing more for the same entry.
            if (it.contentType == BridgeContentType.COLLECTION) {
                mapCollectionBlock(it, blocks, clientId = article.clientId)
            }
            // Entries the general mapper can't handle come back null and are skipped, so the
            // blocks list can be shorter than article.content.
            mapDomainContentBlockToContentBlock(it, clientId = article.clientId)?.let { block -> blocks.add(block) }
        }

        // The publish date goes through c.n only when present; a missing date stays null.
        val publishDate = article.publishDate?.let { c.n(it) }
        val slug = article.slug
        val readTimeMinutes = article.readTimeMinutes

        val tags = article.tags.orEmpty()
        val linkedIds = mapLinkedIds(article.linkedIds.orEmpty())
        val displayCategory = mapCategory(article.displayCategory)
        // Categories that map to null are dropped rather than kept as null entries.
        val categories = article.categories.orEmpty().mapNotNull { mapCategory(it) }

        // Positional arguments, so their order must match the Article constructor; loginRequired
        // falls back to false when authInfo is absent.
        return Article(
            id,
            clientId,
            blocks,
            publishDate,
            readTimeMinutes,
            tags,
            linkedIds,
            slug,
            displayCategory,
            categories,
            mapSponsors(article.sponsors),
            article.pinned,
            article.blocked,
            article.authInfo?.loginRequired ?: false,
        )
    }

    /**
     * A null category gives null, which the article mapper either keeps as a missing display
     * category or filters out of the category list.
     */
    private fun mapCategory(domainCategory: BridgeCategory?): Category? {
        return domainCategory?.let {
            Category(domainCategory.id, domainCategory.text)
        }
    }

    /**
     * Each header gets a fresh random UUID, so header ids differ every time the same article is
     * mapped and can't be used to match headers across loads.
     */
    private fun mapCollectionHeaderBlock(
        title: String?,
        level: Int,
        isTopCollectionHeader: Boolean,
        clientId: String?,
    ): ContentBlock.CollectionHeaderBlock {
        return ContentBlock.CollectionHeaderBlock(
            id = UUID.randomUUID().toString(),
            clientId = clientId,
            level = level,
            title = title,
            isTopCollectionHeader = isTopCollectionHeader,
        )
    }

    /**
     * The cell keeps the inner block's own id, so a cell and the block it wraps share one id.
     */
    private fun mapCollectionContentBlock(
        block: ContentBlock,
        level: Int,
        clientId: String?,
    ): ContentBlock.CollectionContentBlock {
        return ContentBlock.CollectionContentBlock(
            id = block.id,
            clientId = clientId,
            level = level,
            innerBlock = block
        )
    }

    /**
     * Appends, in reading order, a top header at level - 1, then for each category a header at
     * level followed by one cell per mappable child, also at level. With the default level 1: top
     * header 0, category headers and cells 1. A collection found inside a category recurses with
     * level + 1, so its own top header lands at the parent's level and its categories one deeper.
     */
    private fun mapCollectionBlock(
        domainContentBlock: BridgeContentBlock,
        output: MutableList<ContentBlock>,
        level: Int = 1,
        clientId: String,
    ) {
        // Top-level title
        output.add(
            mapCollectionHeaderBlock(
                domainContentBlock.title,
                level - 1,
                true,
                clientId
            )
        )
        // A collection without children still emits its top header and nothing else.
        domainContentBlock.children?.forEach { category ->
            // Categories as 2nd-level headers
            output.add(
                mapCollectionHeaderBlock(
                    category.title,
                    level,
                    false,
                    clientId
                )
            )
            // Example of the nesting limit: calls run at levels 1, 2 and 3; a collection inside a
            // level-3 category is not expanded, since 3 < 3 fails.
            category.children?.forEach { child ->
                // Support collections within the collection, up to 3 levels of nesting
                if (child.contentType == BridgeContentType.COLLECTION && level < 3) {
                    // The nested collection's blocks go into the same output list right here,
                    // before the cell for this child would be added.
                    mapCollectionBlock(child, output, level + 1, clientId)
                }
                // For a nested collection this returns null, so no cell is added for it and only
                // its expanded headers and cells appear.
                val mappedChild = mapDomainContentBlockToContentBlock(child, clientId = clientId)
                mappedChild?.let {
                    // Categories' children as 3rd-level cells
                    val mappedCollectionBlock =
                        mapCollectionContentBlock(mappedChild, level, clientId)
                    output.add(mappedCollectionBlock)
                }
            }
        }
    }

    /**
     * Builds the hero block from the article's hero media plus its display category text, publish
     * date, author, read time and sponsors; a null article gives null.
     */
    fun mapDomainContentBlockToContentBlock(
        article: BridgeArticle?,
    ): ContentBlock.HeroBlock? {
        return article?.let {
            val clientId = article.clientId
            mapHeroBlock(
                block = article.heroMedia!!,
                category = article.displayCategory?.text,
                date = article.publishDate,
                author = article.author?.let { mapAuthor(it) },
                readMinutes = article.readTimeMinutes,
                sponsors = mapSponsors(article.sponsors),
                clientId = clientId,
            )
        }
    }

    /**
     * Dispatches on content type. A null block makes the subject null and lands in the else
     * branch, which returns null without logging. inCampaign reaches only the image and video
     * mappers.
     */
    fun mapDomainContentBlockToContentBlock(
        block: BridgeContentBlock?,
        inCampaign: Boolean = false,
        clientId: String,
    ): ContentBlock? {
        return when (block?.contentType) {
            BridgeContentType.IMAGE -> mapImageBlock(block, inCampaign, clientId)
            BridgeContentType.VIDEO -> mapVideoBlock(block, inCampaign, clientId)
            BridgeContentType.GALLERY -> mapGalleryBlock(block, clientId)
            BridgeContentType.TEXT -> mapTextBlock(block, clientId)
            BridgeContentType.QUOTE -> mapQuoteBlock(block, clientId)
            BridgeContentType.POLL -> mapPollBlock(block, clientId)
            BridgeContentType.FEED -> mapFeedBlock(block, clientId)
            BridgeContentType.RELATED_CONTENT -> mapRelatedBlock(block, clientId)
            BridgeContentType.FORM -> mapFormBlock(block, clientId)
            BridgeContentType.PROMO -> mapCampaignBlock(block, clientId)
            BridgeContentType.BUTTON -> mapButtonBlock(block, clientId)
            // A CUSTOM block must also be a BridgeCustomContentBlock instance; otherwise an error
            // naming the block id is logged and null is returned.
            BridgeContentType.CUSTOM -> {
                (block as? BridgeCustomContentBlock<*>)?.let { customBlock ->
                    mapCustomContentBlock(customBlock, clientId)
                } ?: run {
                    Timber.e("Can't map a custom content block for this id: ${block.id}. Register it on the serializers module")
                    null
                }
            }
            BridgeContentType.LIVE_BLOG -> mapLiveBlog(block, clientId)
            else -> {
                // Logs only when the type is known but has no branch here, such as COLLECTION; a
                // null type is returned silently.
                if (block?.contentType != null) {
                    Timber.e("Can't map this content block type ${block.contentType}. Add a mapper to handle this type")
                }
                null
            }
        }
    }

    /**
     * Returns null only when name, title, image URL and social handles are all null or empty; any
     * one of them being set yields an Author.
     */
    fun mapAuthor(author: BridgeAuthor): Author? {
        return if (
            author.name.isNullOrEmpty() &&
            author.title.isNullOrEmpty() &&
            author.imageUrl.isNullOrEmpty() &&
            author.socialHandles.isNullOrEmpty()
        ) {
            null
        } else {
            Author(
                title = author.title,
                name = author.name,
                imageUrl = author.imageUrl,
                handles = mapSocialHandle(author.socialHandles.orEmpty())
            )
        }
    }

    /**
     * Copies every handle in order, one to one, with no filtering; an empty input gives an empty
     * list.
     */
    private fun mapSocialHandle(handles: List<BridgeAuthorHandles>): List<AuthorSocialHandle> {
        val list = mutableListOf<AuthorSocialHandle>()
        handles.forEach { authorHandle ->
            list.add(
                AuthorSocialHandle(
                    provider = authorHandle.provider,
                    handle = authorHandle.handle,
                    link = authorHandle.link
                )
            )
        }

        return list
    }

    /**
     * A null campaign list gives an empty list; otherwise one Article per campaign in order.
     */
    fun mapDomainCampaignToArticle(campaigns: List<BridgeCampaign>?, clientId: String): List<Article> {
        return campaigns?.map { campaign ->
            mapDomainCampaignToArticle(campaign, clientId)
        }.orEmpty()
    }

    /**
     * The article's content holds at most one block: empty when the campaign's type has no mapper
     * or its mapper returns null, for example a poll with no pollId.
     */
    internal fun mapDomainCampaignToArticle(campaign: BridgeCampaign, clientId: String): Article {
        return Article(
            id = campaign.campaign.id,
            clientId = clientId,
            content = listOfNotNull(mapDomainCampaignToContentBlock(campaign, clientId)),
            publishDate = campaign.campaign.publishDate?.let { c.n(it) },
            readTimeMinutes = null,
            tags = campaign.campaign.tags.orEmpty(),
            linkedIds = mapLinkedIds(campaign.linkedIds.orEmpty()),
            displayCategory = null,
            categories = campaign.campaign.categories?.mapNotNull { mapCategory(it) }.orEmpty(),
            sponsors = emptyList(),
            pinned = false,
        )
    }

    /**
     * Covers fewer types than the content block mapper; PROMO, BUTTON, CUSTOM and LIVE_BLOG
     * campaigns fall to the else branch and yield no block.
     */
    private fun mapDomainCampaignToContentBlock(campaign: BridgeCampaign, clientId: String): ContentBlock? {
        return when (campaign.contentType) {
            BridgeContentType.IMAGE -> mapImageBlock(campaign, clientId)
            BridgeContentType.VIDEO -> mapVideoBlock(campaign, clientId)
            BridgeContentType.GALLERY -> mapGalleryBlock(campaign, clientId)
            BridgeContentType.TEXT -> mapTextBlock(campaign, clientId)
            BridgeContentType.QUOTE -> mapQuoteBlock(campaign, clientId)
            BridgeContentType.POLL -> mapPollBlock(campaign, clientId)
            BridgeContentType.FEED -> mapFeedBlock(campaign, clientId)
            BridgeContentType.RELATED_CONTENT -> mapRelatedBlock(campaign, clientId)
            BridgeContentType.FORM -> mapFormBlock(campaign, clientId)
            else -> {
                // The error is logged only for a non-null type; a null type returns null silently.
                campaign.contentType?.also { Timber.e("Can't map this campaign block type $it. Add a mapper to handle this type") }
                null
            }
        }
    }

    // Campaign content blocks
    fun mapImageBlock(block: BridgeCampaign, clientId: String): ContentBlock.ImageBlock {
        // The id comes from the nested campaign, inCampaign is always true, and there is no
        // thumbnail URL.
        return ContentBlock.ImageBlock(
            id = block.campaign.id,
            clientId = clientId,
            title = block.title,
            caption = block.content,
            imageUrl = block.image,
            thumbnailUrl = null,
            linkUrl = block.link,
            deepLink = block.deepLink,
            inCampaign = true,
            sponsor = block.sponsor?.let { mapSponsor(it) },
        )
    }

    /**
     * The thumbnail prefers the video thumbnail and falls back to the campaign image; duration is
     * always null.
     */
    fun mapVideoBlock(block: BridgeCampaign, clientId: String): ContentBlock.VideoBlock {
        return ContentBlock.VideoBlock(
            id = block.campaign.id,
            clientId = clientId,
            sourceSystem = block.sourceSystem,
            sourceSystemId = block.sourceSystemId,
            thumbnailUrl = block.videoThumbnail ?: block.image,
            title = block.title,
            caption = block.content,
            msDuration = null,
            inCampaign = true,
            sponsor = block.sponsor?.let { mapSponsor(it) },
        )
    }

    /**
     * The type is GRID only when appearance["type"] is exactly "GRID"; a missing map, a missing
     * key or any other value, including lower case "grid", gives CAROUSEL.
     */
    fun mapGalleryBlock(block: BridgeCampaign, clientId: String): ContentBlock.GalleryBlock {
        return ContentBlock.GalleryBlock(
            id = block.campaign.id,
            clientId = clientId,
            images = block.children?.map { mapImageBlock(it, clientId = clientId) } ?: emptyList(),
            title = block.title,
            type = if (block.appearance?.get("type") == "GRID") {
                ContentBlock.GalleryType.GRID
            } else {
                ContentBlock.GalleryType.CAROUSEL
            },
            sponsor = block.sponsor?.let { mapSponsor(it) },
        )
    }

    fun mapTextBlock(block: BridgeCampaign, clientId: String): ContentBlock.TextBlock {
        return ContentBlock.TextBlock(
            id = block.campaign.id,
            clientId = clientId,
            text = block.content,
            isHtml = block.isHtml ?: false,
            sponsor = block.sponsor?.let { mapSponsor(it) },
        )
    }

    /**
     * Field mapping is not one to one by name: the source text becomes the quote, its title
     * becomes the author and its author becomes the description.
     */
    fun mapQuoteBlock(block: BridgeCampaign, clientId: String): ContentBlock.QuoteBlock {
        return ContentBlock.QuoteBlock(
            id = block.campaign.id,
            clientId = clientId,
            quote = block.text,
            author = block.title,
            description = block.author,
            sponsor = block.sponsor?.let { mapSponsor(it) },
        )
    }

    /**
     * Returns null when pollId is missing, so no poll block exists without a poll to load.
     */
    fun mapPollBlock(block: BridgeCampaign, clientId: String): ContentBlock.PollBlock? {
        val pollId = block.pollId ?: return null
        return ContentBlock.PollBlock(
            id = block.campaign.id,
            clientId = clientId,
            pollId = pollId,
            sponsor = block.sponsor?.let { mapSponsor(it) },
        )
    }

    /**
     * Returns null without a sourceSystemId; tags are always an empty list.
     */
    fun mapFeedBlock(block: BridgeCampaign, clientId: String): ContentBlock.FeedBlock? {
        val sourceSystemId = block.sourceSystemId ?: return null
        return ContentBlock.FeedBlock(
            id = block.campaign.id,
            clientId = clientId,
            title = block.title,
            sourceSystemId = sourceSystemId,
            sponsor = block.sponsor?.let { mapSponsor(it) },
            tags = listOf(),
        )
    }

    /**
     * The last argument is passed positionally as null.
     */
    fun mapRelatedBlock(block: BridgeCampaign, clientId: String): ContentBlock.RelatedContentBlock {
        return ContentBlock.RelatedContentBlock(
            id = block.campaign.id,
            clientId = clientId,
            sponsor = block.sponsor?.let { mapSponsor(it) },
            title = block.title,
            ids = block.articleIds,
            categoryIds = block.categoryIds,
            linkedIds = block.linkedIds,
            tags = block.tags,
            null,
        )
    }

    fun mapFormBlock(block: BridgeCampaign, clientId: String): ContentBlock.FormBlock {
        return ContentBlock.FormBlock(
            id = block.campaign.id,
            clientId = clientId,
            formId = block.formId,
            sponsor = block.sponsor?.let { mapSponsor(it) },
        )
    }

    /**
     * Returns null when both image URL and text are null or empty; a link URL alone does not keep
     * a sponsor.
     */
    private fun mapSponsor(domainSponsor: BridgeSponsor): Sponsor? {
        return if (domainSponsor.imageUrl.isNullOrEmpty() && domainSponsor.text.isNullOrEmpty()) {
            null
        } else {
            Sponsor(
                text = domainSponsor.text,
                imageUrl = domainSponsor.imageUrl,
                linkUrl = domainSponsor.linkUrl,
            )
        }
    }

    /**
     * Returns an empty list unless at least one sponsor has text or an image, then drops the rest
     * through mapSponsor. Example: [{text=""}, {text="A"}] gives one Sponsor with text "A";
     * [{imageUrl=null, text=null}] gives an empty list, as does null.
     */
    fun mapSponsors(sponsors: List<BridgeSponsor>?): List<Sponsor> {
        return if (sponsors?.any { it.text.isNullOrEmpty().not() || it.imageUrl.isNullOrEmpty().not() } == true) {
            sponsors.mapNotNull { mapSponsor(it) }
        } else {
            emptyList()
        }
    }

    /**
     * Drops any entry missing sourceSystem or sourceSystemId, so each LinkedId has both; text may
     * stay null. A null list gives an empty one.
     */
    fun mapLinkedIds(linkedIds: List<BridgeSource>?): List<LinkedId> {
        return linkedIds?.mapNotNull { linkedId ->
            if (linkedId.sourceSystem != null && linkedId.sourceSystemId != null) {
                // The non-null assertions below rely on the check just made on the same entry.
                LinkedId(
                    text = linkedId.text,
                    sourceSystem = linkedId.sourceSystem!!,
                    sourceSystemId = linkedId.sourceSystemId!!,
                )
            } else {
                null
            }
        }.orEmpty()
    }

    /**
     * inCampaign defaults to false; the campaign path and poll messages pass true.
     */
    fun mapImageBlock(block: BridgeContentBlock, inCampaign: Boolean = false, clientId: String): ContentBlock.ImageBlock {
        return ContentBlock.ImageBlock(
            id = block.id,
            clientId = clientId,
            title = block.title,
            caption = block.content,
            imageUrl = block.image,
            thumbnailUrl = block.imageThumbnail,
            linkUrl = block.link,
            deepLink = block.deepLink,
            inCampaign = inCampaign,
            sponsor = block.sponsor?.let { mapSponsor(it) },
        )
    }

    /**
     * Duration comes from the block's metadata and is null when metadata is absent.
     */
    fun mapVideoBlock(block: BridgeContentBlock, inCampaign: Boolean = false, clientId: String): ContentBlock.VideoBlock {
        return ContentBlock.VideoBlock(
            id = block.id,
            clientId = clientId,
            sourceSystem = block.sourceSystem,
            sourceSystemId = block.sourceSystemId,
            thumbnailUrl = block.videoThumbnail,
            title = block.title,
            caption = block.content,
            msDuration = block.metadata?.msDuration,
            inCampaign = inCampaign,
            sponsor = block.sponsor?.let { mapSponsor(it) },
        )
    }

    /**
     * Each child becomes an image block with the default inCampaign of false, whatever its own
     * content type.
     */
    fun mapGalleryBlock(block: BridgeContentBlock, clientId: String): ContentBlock.GalleryBlock {
        return ContentBlock.GalleryBlock(
            id = block.id,
            clientId = clientId,
            images = block.children?.map { mapImageBlock(it, clientId = clientId) } ?: emptyList(),
            title = block.title,
            type = if (block.appearance?.get("type") == "GRID") {
                ContentBlock.GalleryType.GRID
            } else {
                ContentBlock.GalleryType.CAROUSEL
            },
            sponsor = block.sponsor?.let { mapSponsor(it) },
        )
    }

    /**
     * isHtml defaults to false when the source leaves it unset.
     */
    fun mapTextBlock(block: BridgeContentBlock, clientId: String): ContentBlock.TextBlock {
        return ContentBlock.TextBlock(
            id = block.id,
            clientId = clientId,
            text = block.content,
            isHtml = block.isHtml ?: false,
            sponsor = block.sponsor?.let { mapSponsor(it) },
        )
    }

    /**
     * As with the campaign overload, the title fills author and the author field fills
     * description.
     */
    fun mapQuoteBlock(block: BridgeContentBlock, clientId: String): ContentBlock.QuoteBlock {
        return ContentBlock.QuoteBlock(
            id = block.id,
            clientId = clientId,
            quote = block.text,
            author = block.title,
            description = block.author,
            sponsor = block.sponsor?.let { mapSponsor(it) },
        )
    }

    /**
     * Returns null when pollId is missing, and the article mapper then skips the block.
     */
    fun mapPollBlock(block: BridgeContentBlock, clientId: String): ContentBlock.PollBlock? {
        return if (block.pollId != null) {
            ContentBlock.PollBlock(
                id = block.id,
                clientId = clientId,
                pollId = block.pollId,
                sponsor = block.sponsor?.let { mapSponsor(it) },
            )
        } else {
            null
        }
    }

    /**
     * Returns null without a sourceSystemId; tags are always empty.
     */
    fun mapFeedBlock(block: BridgeContentBlock, clientId: String): ContentBlock.FeedBlock? {
        return if (block.sourceSystemId != null) {
            ContentBlock.FeedBlock(
                id = block.id,
                clientId = clientId,
                title = block.title,
                sourceSystemId = block.sourceSystemId,
                sponsor = block.sponsor?.let { mapSponsor(it) },
                tags =  listOf(),
            )
        } else {
            null
        }
    }

    fun mapRelatedBlock(block: BridgeContentBlock, clientId: String): ContentBlock.RelatedContentBlock {
        return ContentBlock.RelatedContentBlock(
            id = block.id,
            clientId = clientId,
            sponsor = block.sponsor?.let { mapSponsor(it) },
            title = block.title,
            ids = block.articleIds,
            categoryIds = block.categoryIds,
            linkedIds = block.linkedIds,
            tags = block.tags,
            null,
        )
    }

    fun mapFormBlock(block: BridgeContentBlock, clientId: String): ContentBlock.FormBlock {
        return ContentBlock.FormBlock(
            id = block.id,
            clientId = clientId,
            formId = block.formId,
            sponsor = block.sponsor?.let { mapSponsor(it) },
        )
    }

    /**
     * Only id, client id and sponsor are carried over.
     */
    fun mapCampaignBlock(block: BridgeContentBlock, clientId: String): ContentBlock.CampaignBlock {
        return ContentBlock.CampaignBlock(
            id = block.id,
            clientId = clientId,
            sponsor = block.sponsor?.let { mapSponsor(it) },
        )
    }

    /**
     * The button label comes from the block's title.
     */
    fun mapButtonBlock(block: BridgeContentBlock, clientId: String): ContentBlock.ButtonBlock {
        return ContentBlock.ButtonBlock(
            id = block.id,
            clientId = clientId,
            text = block.title,
            url = block.link,
            deepLink = block.deepLink,
            openInNewTab = block.openInNewTab,
        )
    }

    /**
     * The live blog id is the block's sourceSystemId; without one the block yields null and is
     * skipped.
     */
    fun mapLiveBlog(block: BridgeContentBlock, clientId: String): ContentBlock.LiveBlogBlock? {
        return if (block.sourceSystemId != null) {
            // The block's own sponsor is kept apart from the live blog's sponsor
            ContentBlock.LiveBlogBlock(
                id = block.id,
                clientId = clientId,
                liveBlogId = block.sourceSystemId,
                contentBlockSponsor = block.sponsor?.let { mapSponsor(it) },
            )
        } else {
            null
        }
    }

    /**
     * Builds the block from a live blog itself: id and liveBlogId are both the live blog's id,
     * only the first sponsor is used, and the content block sponsor is left null.
     */
    fun mapLiveBlog(liveBlog: BridgeLiveBlog, clientId: String): ContentBlock.LiveBlogBlock {
        return ContentBlock.LiveBlogBlock(
            id = liveBlog.id,
            clientId = clientId,
            liveBlogId = liveBlog.id,
            theme = liveBlog.theme,
            isLive = liveBlog.isLive,
            title = liveBlog.title,
            summary = liveBlog.summary,
            sponsor = liveBlog.sponsors.firstOrNull()?.let { mapSponsor(it) },
            contentBlockSponsor = null,
        )
    }

    /**
     * One block per live blog, in order.
     */
    fun mapLiveBlogs(liveBlogs: List<BridgeLiveBlog>, clientId: String): List<ContentBlock.LiveBlogBlock> {
        return liveBlogs.map { liveBlog -> mapLiveBlog(liveBlog, clientId) }
    }

    /**
     * The custom content is passed through unchanged, keeping its type parameter.
     */
    fun <T> mapCustomContentBlock(block: BridgeCustomContentBlock<T>, clientId: String): ContentBlock.CustomContentBlock<T> {
        return ContentBlock.CustomContentBlock(
            id = block.id,
            clientId = clientId,
            customContent = block.customContent,
        )
    }

    /**
     * The id falls back to the fixed string "HERO" when the hero media has no content, so every
     * such hero shares that id. The title prefers the hero title, then the content title, then an
     * empty string, so it is never null. A present date goes through c.n.
     */
    fun mapHeroBlock(
        block: BridgeHeroMedia,
        category: String?,
        date: String?,
        author: Author?,
        readMinutes: Int?,
        sponsors: List<Sponsor>?,
        clientId: String,
    ): ContentBlock.HeroBlock {
        return ContentBlock.HeroBlock(
            id = block.content?.id ?: "HERO",
            clientId = clientId,
            imageUrl = block.content?.image,
            thumbnailUrl = block.content?.imageThumbnail,
            title = block.title ?: block.content?.title.orEmpty(),
            description = block.content?.content,
            linkUrl = block.content?.link,
            deepLink = block.content?.deepLink,
            category = category,
            date = date?.let { c.n(it) },
            summary = block.summary,
            readMinutes = readMinutes,
            sourceSystem = block.content?.sourceSystem,
            sourceSystemId = block.content?.sourceSystemId,
            videoThumbnailUrl = block.content?.videoThumbnail,
            msDuration = block.content?.metadata?.msDuration,
            author = author,
            sponsors = sponsors.orEmpty(),
        )
    }

    // Poll content blocks
    fun mapPollBlock(poll: BridgePoll, clientId: String) : ContentBlock.PollBlock {
        // Both id and pollId are the poll's id. The optional hero block is built without category,
        // date, author, read time or sponsors, and summary and title are read from the hero media
        // directly.
        return ContentBlock.PollBlock(
            id = poll.id,
            clientId = clientId,
            pollId = poll.id,
            heroBlock = poll.heroMedia?.let { heroMedia ->
                mapHeroBlock(
                    block = heroMedia,
                    category = null,
                    date = null,
                    author = null,
                    readMinutes = null,
                    sponsors = null,
                    clientId = clientId,
                )
            },
            summary = poll.heroMedia?.summary,
            title = poll.heroMedia?.title,
            validFrom = c.n(poll.validFrom),
            validTo = c.n(poll.validTo),
            publishArticleDate = poll.publishDate?.let { c.n(it) },
            publishResultArticleDate = poll.publishResultDate?.let { c.n(it) },
            label = poll.label,
            votes = poll.votes,
            type = poll.type,
            options = poll.options.map { mapPollBlockOption(it, clientId) },
            uiConfig = poll.uiConfig,
            shareable = poll.shareable,
            sponsorImageUrl = poll.sponsorImageUrl,
            sponsor = poll.sponsor?.let { mapSponsor(it) },
        )
    }

    /**
     * One poll block per poll, in order.
     */
    fun mapPollBlocks(polls: List<BridgePoll>, clientId: String): List<ContentBlock.PollBlock> {
        return polls.map { poll -> mapPollBlock(poll, clientId) }
    }

    /**
     * The option's votes become votesSummary; a post-vote message is mapped only when present.
     */
    fun mapPollBlockOption(option: BridgePollOption, clientId: String) : ContentBlock.PollOption {
        return ContentBlock.PollOption(
            id = option.id,
            imageUrl = option.imageUrl,
            label = option.label,
            teamName = option.teamName,
            votesSummary = option.votes,
            selected = option.selected,
            videoId = option.videoId,
            videoType = option.videoType,
            postVoteMessage = option.postVoteMessage
                ?.let { mapPollBlockMessage(it, clientId) },
            uiIndex = option.uiIndex,
        )
    }

    /**
     * A null message becomes an empty string. The attached content goes through the general block
     * mapper with inCampaign set to true, so an unmappable or null content gives null.
     */
    fun mapPollBlockMessage(message: BridgePollMessage, clientId: String): ContentBlock.PollMessage {
        return ContentBlock.PollMessage(
            message = message.message.orEmpty(),
            content = mapDomainContentBlockToContentBlock(message.content, inCampaign = true, clientId = clientId),
            linkText = message.linkText,
            linkUrl = message.link,
        )
    }

    // Poll demo mappers
    fun mapDomainPollsToArticles(polls: List<BridgePoll>): List<Article> {
        // Each poll's own id is passed as the pollId.
        return polls.map { poll -> mapDomainPollToArticle(poll.id, poll) }
    }

    /**
     * Every article made here has the same fixed id, so articles built from several polls can't be
     * told apart by id. The poll block mirrors mapPollBlock, except that its client id and pollId
     * come from the arguments and the poll rather than from a separate parameter.
     */
    fun mapDomainPollToArticle(pollId: String, poll: BridgePoll): Article {
        return Article(
            id = "FAKE POLL ARTICLE",
            clientId = poll.clientId,
            content = listOf(
                ContentBlock.PollBlock(
                    id = poll.id,
                    clientId = poll.clientId,
                    pollId = pollId,
                    heroBlock = poll.heroMedia?.let { mapHeroBlock(it, null, null, null, null, null, poll.clientId) },
                    summary = poll.heroMedia?.summary,
                    title = poll.heroMedia?.title,
                    validFrom = c.n(poll.validFrom),
                    validTo = c.n(poll.validTo),
                    publishArticleDate = poll.publishDate?.let { c.n(it) },
                    publishResultArticleDate = poll.publishResultDate?.let { c.n(it) },
                    label = poll.label,
                    votes = poll.votes,
                    type = poll.type,
                    options = poll.options.map { mapPollBlockOption(it, poll.clientId) },
                    uiConfig = poll.uiConfig,
                    shareable = poll.shareable,
                    sponsorImageUrl = poll.sponsorImageUrl,
                    sponsor = poll.sponsor?.let { mapSponsor(it) },
                )
            ),
            publishDate = poll.publishDate?.let { c.n(it) },
            readTimeMinutes = null,
            tags = emptyList(),
            linkedIds = mapLinkedIds(poll.linkedIds),
            displayCategory = null,
            categories = emptyList(),
            sponsors = emptyList(),
            pinned = false,
        )
    }

    // Form demo mapper
    fun mapDomainFormToArticle(formId: String, form: BridgeForm, sponsor: Sponsor?) : Article {
        // The article id is fixed and the same for every form. The form's publishFrom also serves
        // as the article publish date, and the sponsor is used as given without going through
        // mapSponsor.
        return Article(
            id = "FAKE FORM ARTICLE",
            clientId = form.clientId,
            content = listOf(
                ContentBlock.FormBlock(
                    id = form.id,
                    clientId = form.clientId,
                    formId = formId,
                    heroBlock = form.heroMedia?.let { mapHeroBlock(it, null, null, null, null, null, form.clientId) },
                    description = form.description,
                    title = form.title,
                    publishFrom = form.publishFrom?.let { c.n(it) },
                    publishTo = form.publishTo?.let { c.n(it) },
                    theme = form.theme,
                    sponsor = sponsor,
                )
            ),
            publishDate = form.publishFrom?.let { c.n(it) },
            readTimeMinutes = null,
            tags = emptyList(),
            linkedIds = mapLinkedIds(form.linkedIds),
            displayCategory = null,
            categories = emptyList(),
            sponsors = emptyList(),
            pinned = false,
        )
    }

    // Live blog demo mapper
    fun mapDomainLiveBlogToArticle(liveBlogBlockId: String, liveBlogId: String, liveBlog: BridgeLiveBlog, clientId: String, contentBlockSponsor: Sponsor?) : Article {
        // The article id is fixed. The block id and live blog id come from the arguments rather
        // than from liveBlog, only the live blog's first sponsor is used, and the article has no
        // publish date.
        return Article(
            id = "FAKE LIVE BLOG ARTICLE",
            clientId = clientId,
            content = listOf(
                ContentBlock.LiveBlogBlock(
                    id = liveBlogBlockId,
                    clientId = clientId,
                    liveBlogId = liveBlogId,
                    theme = liveBlog.theme,
                    isLive = liveBlog.isLive,
                    title = liveBlog.title,
                    summary = liveBlog.summary,
                    sponsor = liveBlog.sponsors.firstOrNull()?.let { mapSponsor(it) },
                    contentBlockSponsor = contentBlockSponsor,
                )
            ),
            publishDate = null,
            readTimeMinutes = null,
            tags = emptyList(),
            linkedIds = emptyList(),
            displayCategory = null,
            categories = emptyList(),
            sponsors = emptyList(),
            pinned = false,
        )
    }
}
