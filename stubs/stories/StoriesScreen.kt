// Stand-in for the Blaze SDK's stories screen parts (stories.StoriesBindingInflater, stories.StoriesFragment), missing
// from the tree. The story player is vendor code that is not in the tree: the fragment holds its arguments and shows an
// empty player area.
package stories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import arguments.StoriesFragmentArgs
import databinding.StoriesActivityBinding

object StoriesBindingInflater : (LayoutInflater) -> StoriesActivityBinding {
    override fun invoke(inflater: LayoutInflater): StoriesActivityBinding = StoriesActivityBinding.inflate(inflater)
}

class StoriesFragment : Fragment() {
    val args: StoriesFragmentArgs?
        get() = arguments?.let { BundleCompat.getParcelable(it, "storiesFragmentArgs", StoriesFragmentArgs::class.java) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)
}
