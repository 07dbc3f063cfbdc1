/*
 * Immutable team record shown in both the preference grid and the searchable list.
 */
package app.teams.preference

data class TeamPreferenceItem(
    val id: String,
    val optaId: String?,
    val name: String,
    val crestUrl: String?,
    val websiteUrl: String?,
    val position: Int
)
