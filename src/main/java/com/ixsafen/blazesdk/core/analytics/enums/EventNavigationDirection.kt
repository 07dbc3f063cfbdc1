/*
 * Pairs each navigation direction, closing included, with a capitalized string value exposed
 * through HasValue; Parcelize makes it Parcelable.
 */
package com.ixsafen.blazesdk.core.analytics.enums

import android.annotation.SuppressLint
import android.os.Parcelable

import androidx.annotation.Keep

import zl.HasValue

/**
 * Event navigation direction type.
 */
@Keep
@SuppressLint("UnsafeOptInUsageError")
@kotlinx.parcelize.Parcelize
enum class EventNavigationDirection(override val value: String) : HasValue, Parcelable {
    FORWARD("Forward"),
    BACKWARD("Backward"),
    CLOSE("Close")
}
