/*
 * Shows the home and away lineups in two RecyclerViews, each with its own adapter, under a header
 * that toggles on tap. A tap compares the header container's height with a 35dp collapsed height
 * and with headerHeight, then starts a 300 ms ValueAnimator between them. HeaderAnimatorListener
 * and HeaderUpdateListener share one Ref flag. The first sets the chevron and reports the
 * direction, and the second resizes the container on each frame. headerHeight has to hold the full
 * height before a tap can expand the header.
 */
package app.cricket.lineups

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.util.ViewUtils
import com.dalrelia.EcbCricket.R
import kotlin.jvm.internal.Ref

class LineupsFragment : Fragment() {

    companion object {}

    /**
     * Both adapters are assigned in onViewCreated; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var homeTeamAdapter: LineupsAdapter
    lateinit var awayTeamAdapter: LineupsAdapter

    /**
     * Called when an animation starts, with true for expanding and false for collapsing.
     */
    var onExpandChanged: ((Boolean) -> Unit)? = null
    /**
     * HeaderHeightRunnable writes this full expanded height, and it is the animation's upper
     * bound.
     */
    var headerHeight: Float = 0f

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.opta__fragment_cricket_lineups, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        homeTeamAdapter = LineupsAdapter(requireContext()).also {
            requireView().findViewById<RecyclerView>(R.id.opta__cricket_lineups_home_team)?.layoutManager = LinearLayoutManager(requireContext())
            requireView().findViewById<RecyclerView>(R.id.opta__cricket_lineups_home_team)?.adapter = it
        }
        awayTeamAdapter = LineupsAdapter(requireContext()).also {
            requireView().findViewById<RecyclerView>(R.id.opta__cricket_lineups_away_team)?.layoutManager = LinearLayoutManager(requireContext())
            requireView().findViewById<RecyclerView>(R.id.opta__cricket_lineups_away_team)?.adapter = it
        }
        // Toggles the header between its collapsed height and the full lineups height
        requireView().findViewById<TextView>(R.id.opta__cricket_lineups_group_header)?.setOnClickListener {
            val smallHeight = ViewUtils.dpToPx(35).toFloat()
            // The Ref wrapper lets both listeners read the same flag object.
            val isExpanded = Ref.ObjectRef<Boolean?>()
            val animator: ValueAnimator?
            isExpanded.element = null
            // A height within 5px of the collapsed height counts as collapsed and expands. The !!
            // throws NullPointerException if the container is missing.
            if (requireView().findViewById<ConstraintLayout>(R.id.opta__cricket_lineups_group_header_container)?.height?.toFloat()!! <= smallHeight + 5) {
                isExpanded.element = true
                animator = ValueAnimator.ofFloat(smallHeight, headerHeight)
            } else if (requireView().findViewById<ConstraintLayout>(R.id.opta__cricket_lineups_group_header_container)?.height?.toFloat()!! >= headerHeight - 5) {
                isExpanded.element = false
                animator = ValueAnimator.ofFloat(headerHeight, smallHeight)
            } else {
                // Heights between the two limits, such as during a running animation, make the tap
                // do nothing.
                animator = null
            }

            animator?.apply {
                duration = 300
                interpolator = AccelerateDecelerateInterpolator()
                addListener(HeaderAnimatorListener(this@LineupsFragment, isExpanded))
                addUpdateListener(HeaderUpdateListener(this@LineupsFragment, isExpanded))
                start()
            }
        }
    }
}
