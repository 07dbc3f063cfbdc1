/*
 * Section heading text with an optional trailing label and icon, both null by default.
 */
package app.content

data class HeadingItem (
    val text: String,
    val endText: String? = null,
    val endIcon: Int? = null
    )
