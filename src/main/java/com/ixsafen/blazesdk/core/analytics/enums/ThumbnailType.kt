/*
 * Pairs thumbnail shapes with string values exposed through HasValue, Parcelable via Parcelize.
 */
package com.ixsafen.blazesdk.core.analytics.enums

import android.annotation.SuppressLint
import android.os.Parcelable

import androidx.annotation.Keep

import zl.HasValue

/**
 * Thumbnail type.
 */
@Keep
@SuppressLint("UnsafeOptInUsageError")
@kotlinx.parcelize.Parcelize
enum class ThumbnailType(override val value: String) : HasValue, Parcelable {
    CIRCLE("Circle"),
    RECTANGLE("Rectangle"),
    /**
     * The value here is "Main", so it differs from the constant name Custom.
     */
    Custom("Main")
}
