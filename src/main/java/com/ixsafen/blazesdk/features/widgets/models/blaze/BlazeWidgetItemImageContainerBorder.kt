/*
 * Holds a visibility flag and four border styles, one for each combination of live or not and read
 * or unread, and writes them to a Parcel. Theme conversion reaches a style only when its runtime
 * type is the default class for that slot.
 */
package com.ixsafen.blazesdk.features.widgets.models.blaze

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import creators.ModelCreator
import theme.ThemeBase

// Keeps the constructor and members unchanged under minification.
@Keep
public data class BlazeWidgetItemImageContainerBorder(
  public var isVisible: Boolean = true,
  public var liveReadBorder: IBlazeBorderStyle = BlazeWidgetItemImageLiveReadBorderStyle(),
  public var liveUnreadBorder: IBlazeBorderStyle = BlazeWidgetItemImageLiveUnreadBorderStyle(),
  public var unreadBorder: IBlazeBorderStyle = BlazeWidgetItemImageUnreadBorderStyle(),
  public var readBorder: IBlazeBorderStyle = BlazeWidgetItemImageReadBorderStyle(),
) : ThemeBase(), Parcelable {

  /**
   * Any other IBlazeBorderStyle implementation fails its safe cast and stays unconverted.
   * BlazeWidgetItemImage reaches this method through border.applyThemeValuesConversionIfNeeded.
   */
  internal override fun applyThemeValuesConversion(context: Context) {
      (liveReadBorder as? BlazeWidgetItemImageLiveReadBorderStyle)?.applyThemeValuesConversionIfNeeded(context)
      (liveUnreadBorder as? BlazeWidgetItemImageLiveUnreadBorderStyle)?.applyThemeValuesConversionIfNeeded(context)
      (unreadBorder as? BlazeWidgetItemImageUnreadBorderStyle)?.applyThemeValuesConversionIfNeeded(context)
      (readBorder as? BlazeWidgetItemImageReadBorderStyle)?.applyThemeValuesConversionIfNeeded(context)
  }

  override fun describeContents(): Int {
      return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
      // The flag goes out as an int: 1 for true, 0 for false.
      out.writeInt(if (isVisible) 1 else 0)
      // Styles follow in a fixed order: live read, live unread, unread, read. Parcel.writeValue
      // puts a type tag before each one.
      out.writeValue(liveReadBorder)
      out.writeValue(liveUnreadBorder)
      out.writeValue(unreadBorder)
      out.writeValue(readBorder)
  }

  companion object {
      @Suppress("UNCHECKED_CAST")
      @JvmField
      val CREATOR: Parcelable.Creator<BlazeWidgetItemImageContainerBorder> =
        ModelCreator<BlazeWidgetItemImageContainerBorder>(5)
  }
}
