/*
 * Pairs row and grid layouts with capitalized string values exposed through HasValue; Parcelable
 * via Parcelize.
 */
package com.ixsafen.blazesdk.core.analytics.enums

import android.annotation.SuppressLint
import android.os.Parcelable

import androidx.annotation.Keep

import zl.HasValue

/**
 * Widget type.
 */
@Keep
@SuppressLint("UnsafeOptInUsageError")
@kotlinx.parcelize.Parcelize
enum class WidgetType(override val value: String) : HasValue, Parcelable {
    ROW("Row"),
    GRID("Grid")
}
