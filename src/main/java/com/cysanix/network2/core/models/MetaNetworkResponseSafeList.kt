package com.cysanix.network2.core.models

import kotlinx.serialization.Serializable
import serializers.SafeListSerializer

/**
 * Network response holding a list of data, a status and metadata.
 * The data list is read with [SafeListSerializer].
 */
@Serializable
data class MetaNetworkResponseSafeList<T, U>(
    @Serializable(with = SafeListSerializer::class)
    val data: List<T>,
    val status: String,
    val metadata: U
)
