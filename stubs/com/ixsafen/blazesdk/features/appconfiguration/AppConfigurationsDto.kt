// Stand-in for the Blaze SDK's app-configuration response (missing from the tree).
package com.ixsafen.blazesdk.features.appconfiguration

data class AppConfigurationsDto(val configurations: Map<String, String>? = null)
