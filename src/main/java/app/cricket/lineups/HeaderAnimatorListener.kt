/*
 * At animation start, sets the lineups header chevron to 0° when expanding or 180° otherwise, and
 * passes the same state to the fragment's onExpandChanged. A null flag counts as collapsing, and
 * the other three callbacks do nothing.
 */
package app.cricket.lineups

import android.animation.Animator
import android.widget.ImageView
import com.dalrelia.EcbCricket.R
import kotlin.jvm.internal.Ref

class HeaderAnimatorListener(
    val fragment: LineupsFragment,
    val expanded: Ref.ObjectRef<Boolean?>
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        fragment.requireView().findViewById<ImageView>(R.id.opta__cricket_lineups_group_header_chrevron)?.rotation =
            if (expanded.element == true) 0f else 180f
        fragment.onExpandChanged?.invoke(expanded.element == true)
    }

    override fun onAnimationEnd(animation: Animator) {

    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
