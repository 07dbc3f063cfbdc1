/*
 * Runs when the header expand or collapse animation starts and reads the target state from a Ref
 * that MatchDetailsFragment fills before starting. It turns the chevron to 0 degrees for expanding
 * and 180 otherwise.
 */
package app.cricket.match.details

import android.animation.Animator
import android.widget.ImageView
import com.dalrelia.EcbCricket.R
import kotlin.jvm.internal.Ref

class ChevronAnimatorListener(
    val fragment: MatchDetailsFragment,
    val expandedRef: Ref.ObjectRef<Boolean?>):  Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationStart(animation: Animator) {
        // point the chevron to match the new state
        val chevronView = fragment.requireView().findViewById<ImageView>(R.id.opta__cricket_match_details_group_header_chrevron)
        chevronView.rotation = if (expandedRef.element == true) 0f else 180f

        // callback listener
        fragment.onToggle?.invoke(expandedRef.element == true)
    }
}
