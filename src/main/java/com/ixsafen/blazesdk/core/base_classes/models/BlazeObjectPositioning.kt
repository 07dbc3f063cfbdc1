package com.ixsafen.blazesdk.core.base_classes.models

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

/**
 * The class defining the positioning of an object.
 *
 * @property xPosition The horizontal position of the object.
 * @property yPosition The vertical position of the object.
 */
@Keep
@Parcelize
data class BlazeObjectPositioning(
    var xPosition: BlazeObjectXPosition,
    var yPosition: BlazeObjectYPosition
) : Parcelable
