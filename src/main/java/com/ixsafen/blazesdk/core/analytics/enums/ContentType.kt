/*
 * Pairs the Story and Moment content kinds with capitalized string values exposed through
 * HasValue; Parcelize makes it Parcelable.
 */
package com.ixsafen.blazesdk.core.analytics.enums

import android.annotation.SuppressLint
import android.os.Parcelable

import androidx.annotation.Keep

import zl.HasValue

/**
 * Content type.
 */
@Keep
@SuppressLint("UnsafeOptInUsageError")
@kotlinx.parcelize.Parcelize
enum class ContentType(override val value: String) : HasValue, Parcelable {
    STORY("Story"),
    MOMENT("Moment")
}
