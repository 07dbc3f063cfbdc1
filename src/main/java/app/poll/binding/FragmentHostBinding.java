/*
 * Exposes a FragmentContainerView in which fragments can be placed. The constructor stores its
 * rootView argument in the single public field.
 */
package app.poll.binding;

import androidx.fragment.app.FragmentContainerView;

public final class FragmentHostBinding {

    public final FragmentContainerView fragmentContainer;

    public FragmentHostBinding(FragmentContainerView rootView,
                               FragmentContainerView fragmentContainer) {
        this.fragmentContainer = rootView;
    }
}
