/*
 * Screen view event published by PageChangeTracker and ViewDetachTracker, with an optional
 * duration in milliseconds.
 */
package app.tracking.event

import android.app.Activity

class ScreenViewEvent(var screen: Screen?, var duration: Int? = null, var activity: Activity? = null): Event2 {

}
