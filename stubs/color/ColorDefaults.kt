// Stand-in for the Blaze SDK's seek-bar colour defaults (color.ColorDefaults), missing from the tree.
package color

import android.graphics.Color

object ColorDefaults {
    const val BACKGROUND: Int = Color.GRAY
    const val PRIMARY: Int = Color.WHITE
}
