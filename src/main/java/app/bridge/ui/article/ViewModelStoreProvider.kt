/*
 * Asks the producer for its owner on every call and returns that owner's ViewModelStore, so the
 * lookup is deferred.
 */
package app.bridge.ui.article

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
