/*
 * Shared screen list, current index and start time for the page trackers.
 */
package app.tracking

import android.app.Activity
import app.tracking.event.Screen

class ScreenSession(val screens: List<Screen>, val activity: Activity?, var index: Int) {
    var startTime: Long = System.currentTimeMillis()
}
