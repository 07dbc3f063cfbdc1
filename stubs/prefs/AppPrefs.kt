// Stand-in for the Blaze SDK's preferences holder (prefs.AppPrefs), missing from the tree.
package prefs

import android.content.Context
import android.content.SharedPreferences

object AppPrefs {
    var context: Context? = null
    var sharedPreferences: SharedPreferences? = null
}
