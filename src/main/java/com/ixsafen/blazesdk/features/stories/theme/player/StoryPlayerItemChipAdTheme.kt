/*
 * Default ad chip theme for the story player: text "AD", the shared default chip text color and
 * the ad background, with padding converted by StoryPlayerItemChipTheme.
 */
package com.ixsafen.blazesdk.features.stories.theme.player

import androidx.annotation.Keep
import colors.ChipColors
import com.ixsafen.blazesdk.core.base_classes.models.Padding
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class StoryPlayerItemChipAdTheme(
    override var padding: Padding = Padding(2, 2, 12, 12),
    override var text: String = "AD",
    override var textColor: Int = ChipColors.DEFAULT_TEXT,
    override var backgroundColor: Int = ChipColors.AD_BACKGROUND
) : StoryPlayerItemChipTheme()
