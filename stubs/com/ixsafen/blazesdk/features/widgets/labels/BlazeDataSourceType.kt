// Stand-in for the Blaze SDK's widget data-source type (missing from the tree): the labels or ids whose content a
// widget shows.
package com.ixsafen.blazesdk.features.widgets.labels

sealed class BlazeDataSourceType {
    data class Labels(val labels: String) : BlazeDataSourceType()
    data class Ids(val ids: List<String>) : BlazeDataSourceType()
}
