// Stand-in for the Blaze SDK's coroutine helpers (launchSafely, launchInScope), missing from the tree.
package coroutines

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixsafen.blazesdk.BlazeSDK
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Launches [block] in this scope; a failure goes to BlazeSDK.globalThrowableCatcher. */
fun CoroutineScope.launchSafely(block: suspend CoroutineScope.() -> Unit): Job = launch {
    try {
        block()
    } catch (e: Throwable) {
        BlazeSDK.globalThrowableCatcher(e, null)
    }
}

/** Launches [block] in the view model's scope. */
fun ViewModel.launchInScope(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(block = block)
