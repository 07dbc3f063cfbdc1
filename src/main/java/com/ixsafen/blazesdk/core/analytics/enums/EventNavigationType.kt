/*
 * Tells automatic from manual navigation, each with a capitalized string value exposed through
 * HasValue, and Parcelable via Parcelize.
 */
package com.ixsafen.blazesdk.core.analytics.enums

import android.annotation.SuppressLint
import android.os.Parcelable

import androidx.annotation.Keep

import zl.HasValue

/**
 * Event navigation type.
 */
@Keep
@SuppressLint("UnsafeOptInUsageError")
@kotlinx.parcelize.Parcelize
enum class EventNavigationType(override val value: String) : HasValue, Parcelable {
    AUTOMATIC("Automatic"),
    MANUAL("Manual")
}
