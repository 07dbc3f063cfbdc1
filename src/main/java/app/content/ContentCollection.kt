package app.content

/**
 * Groups a list of [ContentItem]s under a specific [title]. Can optionally
 * be linked to a [categoryId].
 */
data class ContentCollection (
    val title: String,
    val categoryId: String?,
    val content: List<ContentItem>
)
