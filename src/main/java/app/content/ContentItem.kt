/*
 * Holds one news or video entry. Its text fields are nullable, while the premium, lock, video and
 * consent flags always hold a value.
 */
package app.content

import java.time.LocalDateTime

data class ContentItem (
    val id: String,
    val title: String?,
    val imageUrl: String?,
    val date: LocalDateTime?,
    val category: String?,
    val isPremium: Boolean,
    val isLocked: Boolean,
    val isVideo: Boolean,
    val isOnlyVideo: Boolean,
    val needsConsent: Boolean,
    val duration: String?,
    val sourceSystem: String?,
    val sourceSystemId: String?
    )
