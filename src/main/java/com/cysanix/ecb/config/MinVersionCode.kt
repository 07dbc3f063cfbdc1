/*
 * Exposes the minimum supported Android version code as a read-only number.
 */
package com.cysanix.ecb.config

/**
 * The lowest app version code the remote config still accepts, per platform.
 */
interface MinVersionCode {
    val android: Int
}
