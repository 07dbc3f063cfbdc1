// Stand-in for the Blaze SDK's ads-config enums (missing from the tree).
package com.ixsafen.blazesdk.features.ads.custom_native.models

enum class BlazeStoriesAdsConfigType { FIRST_AVAILABLE_ADS_CONFIG }

enum class BlazeMomentsAdsConfigType { FIRST_AVAILABLE_ADS_CONFIG }
