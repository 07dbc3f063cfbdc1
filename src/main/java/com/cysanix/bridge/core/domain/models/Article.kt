/*
 * Holds an article's ordered content blocks with its publish data, tags and linked ids; title,
 * category, image and source fields all come from the first hero block. Both replaceBlock
 * overloads build a new list and then reassign blocks.
 */
package com.cysanix.bridge.core.domain.models

import java.time.LocalDateTime

class Article(
    val articleId: String?,
    var blocks: List<ContentBlock> = emptyList(),
    val publishDate: LocalDateTime?,
    val readTimeMinutes: Int?,
    val tags: List<String>?,
    val linkedIds: List<LinkedId>,
    val blocked: Boolean = false
) {
    /**
     * Splices the other article's blocks in where the matched block stood, or just drops that
     * block when null: [A,B,C] with B replaced by [X,Y] gives [A,X,Y,C].
     */
    fun replaceBlock(oldContentBlockId: String, newContentBlock: Article?) {
        val index = blocks.indexOfFirst { it.id == oldContentBlockId }

        val newList = blocks.toMutableList()
        newList.removeAt(index)

        if (newContentBlock != null) {
            newList.addAll(index, newContentBlock.blocks)
        }

        blocks = newList
    }

    /**
     * The id must match a block; otherwise index is -1 and removeAt throws.
     */
    fun replaceBlock(oldContentBlockId: String, newContentBlock: ContentBlock) {
        val index = blocks.indexOfFirst { it.id == oldContentBlockId }

        val newList = blocks.toMutableList()
        newList.removeAt(index)
        newList.add(index, newContentBlock)

        blocks = newList
    }

    val category: String?
        get() = blocks.getHeroBlock()?.category

    /**
     * True only when the sole block is the hero and it has a non-empty source system and source
     * system id.
     */
    val containsSingleVideoBlock: Boolean
        get() = blocks.size == 1 &&
            blocks.getHeroBlock()?.sourceSystem.isNullOrEmpty().not() &&
            blocks.getHeroBlock()?.sourceSystemId.isNullOrEmpty().not()

    val imageUrl: String?
        get() = blocks.getHeroBlock()?.let { heroContent ->
            heroContent.videoThumbnail ?: heroContent.imageUrl
        }

    val sourceSystem: String?
        get() = blocks.getHeroBlock()?.sourceSystem

    val sourceSystemId: String?
        get() = blocks.getHeroBlock()?.sourceSystemId

    val title: String?
        get() = blocks.getHeroBlock()?.title
}
