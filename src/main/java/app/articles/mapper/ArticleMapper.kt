/*
 * Converts a domain Article into the flat ContentItem that a list shows. It derives the badge
 * flags from the article's tags, source system id, single-video flag and the caller's parent and
 * favorite state, and formats the hero block's video length as a clock string.
 */
package app.articles.mapper

import app.content.ContentItem
import com.cysanix.bridge.core.domain.models.Article
import com.cysanix.bridge.core.domain.models.ContentBlock
import java.util.concurrent.TimeUnit

object ArticleMapper {
fun toArticleItem(
    item: Article,
    isParent: Boolean,
    isFavorite: Boolean
): ContentItem {
    // Only the first block flagged as hero counts; if that block is not a HeroBlock, the safe cast
    // gives null and duration stays null.
    val heroBlock = item.blocks.firstOrNull { it.isHero } as? ContentBlock.HeroBlock

    val isExclusive = item.sourceSystemId != null

    val hasPremiumFreeTag = item.tags.orEmpty().contains("premium-free")

    // A parent item never shows the lock, even when it carries the tag.
    val showSubscribeIcon = !isParent && hasPremiumFreeTag

    val showVideoIcon = item.containsSingleVideoBlock

    // Null tags count as having no consent tag, and favorites never need the popup.
    val requiresBBCPopup = (item.tags?.contains("bbc-consent") ?: false) && !isFavorite

    // Hero video duration formatted as [hh:]mm:ss
    val duration: String? = heroBlock?.videoDurationMs?.let { milliseconds ->
        val seconds = (milliseconds / 1000).toInt().toLong()
        // Minutes are what is left after whole hours: 3,725,000 ms gives 3725 s, so hh is 1, mm is
        // 62 − 60 = 2 and ss is 5, giving "01:02:05"; 59,000 ms gives "00:59", with the hour part
        // dropped.
        val hh = TimeUnit.SECONDS.toHours(seconds)
        val mm = TimeUnit.SECONDS.toMinutes(seconds) - TimeUnit.HOURS.toMinutes(hh)
        val ss = seconds % 60

        val h = if (hh > 0) String.format("%02d:", hh) else ""
        val m = String.format("%02d:", mm)
        val s = String.format("%02d", ss)

        "$h$m$s"
    }


    return ContentItem(
        id = item.articleId.orEmpty(),
        title = item.title,
        imageUrl = item.imageUrl,
        date = item.publishDate,
        category = item.category,
        isPremium = hasPremiumFreeTag,
        isLocked = showSubscribeIcon,
        isVideo = isExclusive,
        isOnlyVideo = showVideoIcon,
        needsConsent = requiresBBCPopup,
        duration = duration,
        sourceSystem = item.sourceSystem,
        sourceSystemId = item.sourceSystemId
    )
}
}
