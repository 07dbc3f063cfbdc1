package com.ixsafen.blazesdk.features.stories.theme

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.ixsafen.blazesdk.core.base_classes.models.BlazeWidgetTheme
import com.ixsafen.blazesdk.features.stories.theme.player.StoryPlayerTheme
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetLayout
import parceling.ParcelCreatorFactory
import theme.ThemeBase

/**
 * Defines styling properties for Blaze Story widget.
 *
 * This class extends [ThemeBase] and implements [BlazeWidgetTheme].
 *
 * @property widgetLayout Defines the layout properties of the widget.
 * @property playerTheme Specifies the theming options for the story player, or null if none is set.
 */
@Keep
data class BlazeStoryTheme(
    override var widgetLayout: BlazeWidgetLayout,
    override var playerTheme: StoryPlayerTheme? = null,
) : ThemeBase(), BlazeWidgetTheme {

    /**
     * Applies the theme value conversion to the widget layout and, if set, to the player theme.
     *
     * @param context The context passed on to the conversion.
     */
    internal override fun applyThemeValuesConversion(context: Context) {
        this.widgetLayout.applyThemeValuesConversionIfNeeded(context)
        // The player theme is optional; when null, only the layout is converted.
        this.playerTheme?.applyThemeValuesConversionIfNeeded(context)
    }

    /**
     * Describes the kinds of special objects contained in this Parcel's marshaled representation.
     *
     * @return Always returns 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Flattens this object into a Parcel.
     *
     * @param dest The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Parcel data has no field tags, so the reading side must consume the layout first, then
        // the flag, then the optional player theme, in exactly this order.
        widgetLayout.writeToParcel(dest, flags)
        playerTheme?.let {
            // Presence flag: 1 means a player theme follows; a null theme writes only 0, so
            // nothing else is emitted for it.
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BlazeStoryTheme> = ParcelCreatorFactory(19)
    }
}
