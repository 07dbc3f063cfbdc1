// Stand-in for the Blaze SDK's base model types (positions, shapes, widget theme contract), missing from the tree.
package com.ixsafen.blazesdk.core.base_classes.models

import com.ixsafen.blazesdk.core.theme.player.IPlayerTheme
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetLayout

enum class BlazeObjectXPosition { START_TO_START }

enum class BlazeObjectYPosition { TOP_TO_TOP }

enum class BlazeShapes { CIRCLE }

interface BlazeWidgetTheme {
    val widgetLayout: BlazeWidgetLayout
    val playerTheme: IPlayerTheme?
}
