/*
 * Sealed Parcelable base for first-time slide text styles that implement
 * IPlayerFirstTimeSlideText.
 */
package com.ixsafen.blazesdk.core.first_time_slide.models

import android.os.Parcelable

import androidx.annotation.Keep

@Keep
public sealed class PlayerFirstTimeSlideText : IPlayerFirstTimeSlideText, Parcelable
