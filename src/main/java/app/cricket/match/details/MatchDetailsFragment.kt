package app.cricket.match.details

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.core.util.ViewUtils
import com.cysanix.opta.cricket.fixtures.data.CricketFixture
import com.dalrelia.EcbCricket.R
import kotlin.jvm.internal.Ref

class MatchDetailsFragment: Fragment() {

    var fixture: CricketFixture? = null

    /**
     * Target height for the expanded state. It stays 0 until FragmentHeightRunnable measures it.
     */
    var contentHeight: Float = 0f

    /**
     * Called with the new state when a toggle animation starts.
     */
    var onToggle: ((expanded: Boolean) -> Unit)? = null

    /**
     * Inflate the match details view.
     * @param inflater The layout inflater.
     * @param container The parent view that the fragment's UI will be attached to.
     * @param savedInstanceState The state of the app prior to this fragment being started.
     * @return The inflated view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.opta__fragment_cricket_match_details, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // bind view controls
        requireView().findViewById<TextView>(R.id.opta__cricket_match_details_group_header).setOnClickListener {
            // determine whether view should be collapsed or expanded
            var expandToggled: Ref.ObjectRef<Boolean?> = Ref.ObjectRef()
            // Stays null when the height is between the collapsed and expanded bounds. No animator
            // is then made, so taps during a running animation are ignored.
            expandToggled.element = null
            var animator: ValueAnimator? = null
            val headerMinHeightPx = ViewUtils.dpToPx(35).toFloat()
            // A 5 px margin so heights that differ slightly from the exact bounds still count as
            // collapsed or expanded.
            val tolerance=5f

            if (requireView().findViewById<ConstraintLayout>(R.id.opta__cricket_match_details_header_container).height <= headerMinHeightPx+tolerance)  {
                // header currently collapsed, expand
                expandToggled.element = true
                animator = ValueAnimator.ofFloat(headerMinHeightPx, contentHeight)
            } else if (requireView().findViewById<ConstraintLayout>(R.id.opta__cricket_match_details_header_container).height >= contentHeight-tolerance) {
                // header currently expanded, collapse
                expandToggled.element = false
                animator = ValueAnimator.ofFloat(contentHeight, headerMinHeightPx)
            }

            // run animation if requested
            if (animator != null) {
                // 300 ms animation.
                animator.duration = 300
                animator.interpolator = AccelerateDecelerateInterpolator()
                // Both listeners share one ref, so the chevron and the header height agree on the
                // direction.
                animator.addListener(ChevronAnimatorListener(this, expandToggled))
                animator.addUpdateListener(HeaderHeightUpdateListener(this, expandToggled))
                animator.start()
            }
        }
    }

    companion object {

    }

}
