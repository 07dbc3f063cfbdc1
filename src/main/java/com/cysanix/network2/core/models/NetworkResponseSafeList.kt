package com.cysanix.network2.core.models

import kotlinx.serialization.Serializable
import serializers.SafeListSerializer

/**
 * Network response holding a list of data and a status.
 * The data list is read with [SafeListSerializer].
 */
@Serializable
data class NetworkResponseSafeList<T>(
    @Serializable(with = SafeListSerializer::class)
    val data: List<T>,
    val status: String
)
