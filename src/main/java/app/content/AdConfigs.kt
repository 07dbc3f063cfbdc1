/*
 * Holds the static ad placement tables, one list per content feature. Each entry ties a category
 * id to the string resource id of its ad unit. The news and video lists hold six entries each, and
 * every entry has a category id. The matches list holds two entries with no category, so a
 * category lookup only finds news and video slots.
 */
package app.content

import app.content.ContentFeature.MATCHES
import app.content.ContentFeature.NEWS
import app.content.ContentFeature.VIDEO
import com.dalrelia.EcbCricket.R

/**
 * Kotlin builds these lists once, on first access to the object, and shares them from then on.
 */
object AdConfigs {
    /**
     * adUnitId holds an R.string resource id, not the unit text, so it must be resolved through a
     * Context before use.
     */
    val newsAds = listOf(
        AdConfigItem(NEWS, "50696ac5-58d1-404f-92a4-e47d4c9faeb9", R.string.ads_news_featured_ad_unit_id),
        AdConfigItem(NEWS, "a7feb2ba-bd8b-48d5-be38-3788261a3946", R.string.ads_news_international_ad_unit_id),
        AdConfigItem(NEWS, "2c575b13-f1c4-4949-a481-6d55362b809b", R.string.ads_news_county_championship_ad_unit_id),
        AdConfigItem(NEWS, "263ab774-0fcd-4bac-96d9-47e7cc2cc7d4", R.string.ads_news_blast_ad_unit_id),
        AdConfigItem(NEWS, "dc593d9c-335a-42fb-be7a-75e998383f91", R.string.ads_news_womens_ad_unit_id),
        AdConfigItem(NEWS, "7e7b1a45-b0b2-4843-9d17-9a6882c231be", R.string.ads_news_one_day_cup_ad_unit_id),
    )

    val videoAds = listOf(
        AdConfigItem(VIDEO, "e09dc464-d8f0-440e-aa72-8f7715b6ab1c", R.string.ads_video_featured_ad_unit_id),
        AdConfigItem(VIDEO, "d7f91d90-8415-47c7-9817-a6038eb841f6", R.string.ads_video_international_ad_unit_id),
        AdConfigItem(VIDEO, "53f3716e-64ed-4138-8411-71809fd817d1", R.string.ads_video_county_championship_ad_unit_id),
        AdConfigItem(VIDEO, "b397ad03-a323-42f8-bde5-544ef8d95bf0", R.string.ads_video_blast_ad_unit_id),
        AdConfigItem(VIDEO, "55c06c36-19b8-4dfe-bdd8-7e95759b027a", R.string.ads_video_womens_ad_unit_id),
        AdConfigItem(VIDEO, "5a84c8d8-83d8-4594-a706-6fc24bb832bb", R.string.ads_video_one_day_cup_ad_unit_id),
    )

    /**
     * Both entries have a null category and differ only by resource id, so they can only be told
     * apart by their position in the list.
     */
    val matchesAds = listOf(
        AdConfigItem(MATCHES, null, R.string.ads_matches_top_ad_unit_id),
        AdConfigItem(MATCHES, null, R.string.ads_matches_middle_ad_unit_id),
    )
}
