/*
 * Pairs press and release actions with capitalized string values exposed through HasValue;
 * Parcelize generates the Parcelable implementation.
 */
package com.ixsafen.blazesdk.core.analytics.enums

import android.annotation.SuppressLint
import android.os.Parcelable

import androidx.annotation.Keep

import zl.HasValue

/**
 * Playback action method.
 */
@Keep
@SuppressLint("UnsafeOptInUsageError")
@kotlinx.parcelize.Parcelize
enum class PlaybackActionMethod(override val value: String) : HasValue, Parcelable {
    PRESS("Press"),
    RELEASE("Release")
}
