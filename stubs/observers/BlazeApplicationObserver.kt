// Stand-in for the Blaze SDK's activity lifecycle observer (observers.BlazeApplicationObserver), missing from the tree.
package observers

import android.app.Activity
import android.app.Application
import android.os.Bundle

object BlazeApplicationObserver : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
