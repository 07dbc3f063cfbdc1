/*
 * Pairs each audio state with a capitalized string value exposed through HasValue, and Parcelize
 * makes the enum Parcelable.
 */
package com.ixsafen.blazesdk.core.analytics.enums

import android.annotation.SuppressLint
import android.os.Parcelable

import androidx.annotation.Keep

import zl.HasValue

/**
 * Audio state.
 */
@Keep
@SuppressLint("UnsafeOptInUsageError")
@kotlinx.parcelize.Parcelize
enum class AudioState(override val value: String) : HasValue, Parcelable {
    MUTE("Mute"),
    UNMUTE("Unmute")
}
