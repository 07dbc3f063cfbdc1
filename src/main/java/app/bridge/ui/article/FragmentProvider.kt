/*
 * Returns the wrapped fragment, serving as the owner producer for ViewModelStoreProvider.
 */
package app.bridge.ui.article

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
