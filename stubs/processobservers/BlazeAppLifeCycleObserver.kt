// Stand-in for the Blaze SDK's process lifecycle observer (processobservers.BlazeAppLifeCycleObserver), missing from the tree.
package processobservers

import androidx.lifecycle.DefaultLifecycleObserver

object BlazeAppLifeCycleObserver : DefaultLifecycleObserver
