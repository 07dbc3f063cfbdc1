/*
 * Maps phone and tablet to capitalized strings in value; Parcelable via Parcelize, without
 * HasValue.
 */
package com.ixsafen.blazesdk.core.analytics.enums

import android.os.Parcelable

import androidx.annotation.Keep

/**
 * Device type.
 */
@Keep
@kotlinx.parcelize.Parcelize
enum class DeviceType(val value: String) : Parcelable {
    PHONE("Phone"),
    TABLET("Tablet"),
}
