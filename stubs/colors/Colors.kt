// Stand-in for the Blaze SDK's default colour constants (colors.ChipColors — also named ThemeColors in the first
// commit — and colors.VideoWidgetColors), missing from the tree.
package colors

import android.graphics.Color

object ChipColors {
    const val DEFAULT_TEXT: Int = Color.WHITE
    const val AD_BACKGROUND: Int = 0xFFF5A623.toInt()
    const val LIVE_BACKGROUND: Int = Color.RED
}

object VideoWidgetColors {
    const val SDK_DEFAULT_ITEM_GRADIENT_START_COLOR: Int = Color.RED
}
