/*
 * Gson model of a feed page: itemData becomes items, pagingData becomes pagination.
 */
package com.cysanix.video.stream.core.models

import com.google.gson.annotations.SerializedName

internal class CloudMatrixFeedResponse(@SerializedName("itemData") val items: List<CloudMatrixItem>,
                                       @SerializedName("pagingData") val pagination: CloudMatrixPagingData)
