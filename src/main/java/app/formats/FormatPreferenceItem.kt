/*
 * Holds one format's id, display name, optional crest URL and position.
 */
package app.formats

data class FormatPreferenceItem(
    val id: String,
    val name: String,
    val crestUrl: String?,
    val position: Int
)
