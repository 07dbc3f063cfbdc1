/*
 * On every animation frame, sets the header container's layout height to the animator's current
 * value, truncated to an int, and calls requestLayout so the new height is applied. Changing the
 * layout params alone does not resize the view.
 */
package app.cricket.lineups

import android.animation.ValueAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrelia.EcbCricket.R
import kotlin.jvm.internal.Ref

class HeaderUpdateListener(
    val fragment: LineupsFragment,
    expanded: Ref.ObjectRef<Boolean?>
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // The cast needs a float animator, such as the ValueAnimator.ofFloat ones the fragment
        // creates.
        val animatedValue = valueAnimator.animatedValue as Float
        fragment.requireView().findViewById<ConstraintLayout>(R.id.opta__cricket_lineups_group_header_container)?.layoutParams?.height = animatedValue.toInt()
        fragment.requireView().findViewById<ConstraintLayout>(R.id.opta__cricket_lineups_group_header_container)?.requestLayout()
    }
}
