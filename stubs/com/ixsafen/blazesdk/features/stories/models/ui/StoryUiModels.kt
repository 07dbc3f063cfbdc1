// Stand-in for the Blaze SDK's stories UI models (missing from the tree). StoryModel carries what the widget shows.
package com.ixsafen.blazesdk.features.stories.models.ui

data class StoryModel(val id: String, val title: String)

enum class BlazeLinkActionHandleType { DEEPLINK }

data class BlazeAdInfoModel(val adUnitId: String? = null)

enum class ThumbnailModelType { VERTICAL_TWO_BY_THREE }
