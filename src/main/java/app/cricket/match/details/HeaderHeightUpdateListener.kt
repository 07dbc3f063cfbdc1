/*
 * Drives the header container's height from each frame of the float animator that
 * MatchDetailsFragment starts when the header is tapped.
 */
package app.cricket.match.details

import android.animation.ValueAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrelia.EcbCricket.R
import kotlin.jvm.internal.Ref

public class HeaderHeightUpdateListener(
    val fragment: MatchDetailsFragment,
    expandedRef: Ref.ObjectRef<Boolean?>
): ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // resize the header container to the animated height
        val animatedValue = animation.animatedValue as Float
        // The animated value is cut to whole pixels, e.g. 122.7 becomes 122.
        fragment.requireView().findViewById<ConstraintLayout>(R.id.opta__cricket_match_details_header_container).layoutParams.height = animatedValue.toInt()
        // Changing layoutParams alone does not remeasure the view; requestLayout makes the new
        // height take effect.
        fragment.requireView().findViewById<ConstraintLayout>(R.id.opta__cricket_match_details_header_container).requestLayout()

    }
}
