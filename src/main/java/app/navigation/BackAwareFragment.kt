/*
 * Fragment base that can veto back navigation and frees its resources whenever its view is
 * destroyed.
 */
package app.navigation

import androidx.fragment.app.Fragment

abstract class BackAwareFragment: Fragment() {
    open fun releaseResources() {}

    open fun canGoBack(): Boolean {
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        releaseResources()
    }
}
