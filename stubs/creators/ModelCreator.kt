// Stand-in for the Blaze SDK's R8-merged Parcelable creator for widget models (creators.ModelCreator; the first commit
// also imported it as parcelers.ModelCreator and mj.ModelParcelableCreator). The index picks the class; each branch
// reads the fields in the order that class's writeToParcel writes them.
package creators

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.core.base_classes.models.BlazeObjectPositioning
import com.ixsafen.blazesdk.core.base_classes.models.Margins
import com.ixsafen.blazesdk.core.base_classes.models.Padding
import com.ixsafen.blazesdk.features.stories.models.blaze.BlazeWidgetGradient
import com.ixsafen.blazesdk.features.stories.models.ui.ThumbnailModelType
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemAppearance
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemBadge
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemImage
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemImageContainerBorder
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemImagePosition
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemStatusIndicator
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemStatusIndicatorStyleLiveUnread
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemStatusIndicatorStyleRead
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemTitle
import com.ixsafen.blazesdk.features.widgets.models.blaze.IBlazeBorderStyle
import com.ixsafen.blazesdk.features.widgets.models.blaze.IBlazeTitleStyle
import kotlinx.parcelize.parcelableCreator

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class ModelCreator<T>(private val index: Int) : Parcelable.Creator<T> {

    override fun createFromParcel(parcel: Parcel): T = when (index) {
        2 -> BlazeWidgetItemAppearance(
            title = parcelableCreator<BlazeWidgetItemTitle>().createFromParcel(parcel),
            statusIndicator = parcelableCreator<BlazeWidgetItemStatusIndicator>().createFromParcel(parcel),
            backgroundColor = parcel.readInt(),
            padding = parcelableCreator<Padding>().createFromParcel(parcel),
            cornerRadius = parcel.readFloat(),
            cornerRadiusRatio = parcel.readFloat(),
            image = BlazeWidgetItemImage.CREATOR.createFromParcel(parcel),
            badge = BlazeWidgetItemBadge.CREATOR.createFromParcel(parcel),
        )
        3 -> BlazeWidgetItemBadge(
            position = parcelableCreator<BlazeObjectPositioning>().createFromParcel(parcel),
            isVisible = parcel.readInt() != 0,
            width = parcel.readInt(),
            height = parcel.readInt(),
            padding = parcelableCreator<Padding>().createFromParcel(parcel),
            margins = parcelableCreator<Margins>().createFromParcel(parcel),
            backgroundColor = parcel.readInt(),
            backgroundImage = parcel.readNullableInt(),
            cornerRadius = parcel.readNullableFloat(),
            cornerRadiusRatio = parcel.readNullableFloat(),
            borderColor = parcel.readNullableInt(),
            borderWidth = parcel.readNullableInt(),
        )
        4 -> BlazeWidgetItemImage(
            position = BlazeWidgetItemImagePosition.valueOf(parcel.readString()!!),
            width = parcel.readNullableInt(),
            height = parcel.readNullableInt(),
            ratio = parcel.readNullableFloat(),
            border = BlazeWidgetItemImageContainerBorder.CREATOR.createFromParcel(parcel),
            type = if (parcel.readInt() == 0) null else ThumbnailModelType.valueOf(parcel.readString()!!),
            cornerRadius = parcel.readInt(),
            cornerRadiusRatio = parcel.readNullableFloat(),
            margins = parcelableCreator<Margins>().createFromParcel(parcel),
            gradient = parcelableCreator<BlazeWidgetGradient>().createFromParcel(parcel),
        )
        5 -> BlazeWidgetItemImageContainerBorder(
            isVisible = parcel.readInt() != 0,
            liveReadBorder = parcel.readValue(javaClass.classLoader) as IBlazeBorderStyle,
            liveUnreadBorder = parcel.readValue(javaClass.classLoader) as IBlazeBorderStyle,
            unreadBorder = parcel.readValue(javaClass.classLoader) as IBlazeBorderStyle,
            readBorder = parcel.readValue(javaClass.classLoader) as IBlazeBorderStyle,
        )
        12 -> BlazeWidgetItemStatusIndicatorStyleLiveUnread(
            isVisible = parcel.readInt() != 0,
            backgroundColor = parcel.readInt(),
            backgroundImage = parcel.readNullableInt(),
            textStyle = parcel.readValue(javaClass.classLoader) as IBlazeTitleStyle,
            text = parcel.readString() ?: "",
            cornerRadius = parcel.readNullableFloat(),
            cornerRadiusRatio = parcel.readNullableFloat(),
            borderColor = parcel.readNullableInt(),
            borderWidth = parcel.readNullableInt(),
        )
        13 -> BlazeWidgetItemStatusIndicatorStyleRead(
            isVisible = parcel.readInt() != 0,
            backgroundColor = parcel.readInt(),
            backgroundImage = parcel.readNullableInt(),
            textStyle = parcel.readValue(javaClass.classLoader) as IBlazeTitleStyle,
            text = parcel.readString() ?: "",
            cornerRadius = parcel.readNullableFloat(),
            cornerRadiusRatio = parcel.readNullableFloat(),
            borderColor = parcel.readNullableInt(),
            borderWidth = parcel.readNullableInt(),
        )
        else -> throw IllegalArgumentException("No creator for index $index")
    } as T

    override fun newArray(size: Int): Array<T?> = arrayOfNulls<Any?>(size) as Array<T?>

    private fun Parcel.readNullableInt(): Int? = if (readInt() == 0) null else readInt()

    private fun Parcel.readNullableFloat(): Float? = if (readInt() == 0) null else readFloat()
}
