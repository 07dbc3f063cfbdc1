/*
 * Ties a content feature and optional category id to an ad-unit string resource.
 */
package app.content

data class AdConfigItem(val feature: ContentFeature, val associatedCategoryId: String?, val adUnitId: Int)
