// Stand-in for the Blaze SDK's theme base class, missing from the tree. The first commit imported it under four names
// (theme., theming., themes., q8.ThemeBase); it is one class, written once here.
package theme

import android.content.Context
import android.os.Parcelable

abstract class ThemeBase : Parcelable {
    /** Set once the dp values were converted to px; a second conversion would double them. */
    private var isConverted = false

    internal abstract fun applyThemeValuesConversion(context: Context)

    fun applyThemeValuesConversionIfNeeded(context: Context) {
        if (isConverted) return
        applyThemeValuesConversion(context)
        isConverted = true
    }
}
