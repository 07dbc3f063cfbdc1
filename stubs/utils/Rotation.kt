// Stand-in for the Blaze SDK's rotation rule (utils.shouldAllowRotation), missing from the tree: tablets may rotate.
package utils

import android.app.Activity
import extensions.isTablet

fun shouldAllowRotation(activity: Activity): Boolean = activity.isTablet()
