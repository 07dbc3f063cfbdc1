/*
 * Sealed Parcelable base for the first-time slide instruction types.
 */
package com.ixsafen.blazesdk.core.first_time_slide.models

import android.os.Parcelable

import androidx.annotation.Keep

@Keep
public sealed class PlayerFirstTimeSlideInstructions : Parcelable
