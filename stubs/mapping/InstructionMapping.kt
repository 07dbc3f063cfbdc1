// Stand-in for the Blaze SDK's instruction mapper (mapping.convert), missing from the tree.
package mapping

import adapter.InstructionItem
import com.ixsafen.blazesdk.core.first_time_slide.models.PlayerFirstTimeSlideInstruction

fun PlayerFirstTimeSlideInstruction.convert(drawableRes: Int): InstructionItem =
    InstructionItem(header = header, description = description, drawableRes = drawableRes)
