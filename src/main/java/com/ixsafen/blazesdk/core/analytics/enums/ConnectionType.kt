/*
 * Maps each connection kind to a lowercase string and, unlike most sibling enums here, does not
 * implement HasValue.
 */
package com.ixsafen.blazesdk.core.analytics.enums

import android.os.Parcelable

import androidx.annotation.Keep

/**
 * Connection type.
 */
@Keep
@kotlinx.parcelize.Parcelize
enum class ConnectionType(val value: String) : Parcelable {
    WIRED("wired"),
    WIRELESS("wireless"),
    CELLULAR("cellular")
}
