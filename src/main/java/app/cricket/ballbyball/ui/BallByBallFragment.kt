/*
 * Shows one fixture's ball-by-ball commentary as a horizontal carousel and a vertical list, both
 * fed by one commentary view model. onCreate reads the fixture from the arguments and builds the
 * view model. onViewCreated wires the adapters, over arrows and observers, then starts loading.
 * Commentary updates refill both adapters and the over label, while overIndex and scrollIndex
 * events scroll the carousel and the list.
 */
package app.cricket.ballbyball.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.cricket.fixtures2.CricketViewModels
import app.cricket.fixtures.viewmodel.CricketCommentaryViewModel
import app.core.ConsumerAdapter
import app.core.event.Event
import com.cysanix.opta.cricket.fixtures.data.CricketFixtureStatus
import com.dalrelia.EcbCricket.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class BallByBallFragment : Fragment() {

    private lateinit var fixtureBallByBallViewModel: CricketCommentaryViewModel
    private lateinit var carouselAdapter: BallByBallAdapter
    private lateinit var ballByBallAdapter: BallByBallAdapter
    /**
     * A tap anywhere on the root view calls this; while it is null, taps do nothing.
     */
    var onMiniClick: (() -> Unit)? = null
    /**
     * Both are filled in onCreate from the arguments, falling back to 0 and FIXTURE when the keys
     * are missing.
     */
    private var fixtureId: Int = 0
    private lateinit var fixtureStatus: CricketFixtureStatus

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fixtureBallByBallViewModel = CricketViewModels.createCommentaryViewModel(this, Schedulers.io(), AndroidSchedulers.mainThread())

        fixtureId = arguments?.getInt("FixtureId") ?: 0
        fixtureStatus = arguments?.getSerializable("FixtureStatus") as CricketFixtureStatus? ?: CricketFixtureStatus.FIXTURE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.opta__fragment_cricket_ball_by_ball, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        carouselAdapter = BallByBallAdapter(isCarousel = true)

        view.findViewById<RecyclerView>(R.id.opta__cricket_ball_by_ball_carousel)!!.apply {
            // reverseLayout is true, so the row is laid out from its end edge; the arrow handlers
            // below work in these adapter positions.
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, true)
            adapter = carouselAdapter
        }

        // Callback for the arrow on over 1, next 1 for over 2 etc
        requireView().findViewById<ImageView>(R.id.opta__cricket_ball_by_ball_carousel_next_over)!!.setOnClickListener {
            val layoutManager = requireView().findViewById<RecyclerView>(R.id.opta__cricket_ball_by_ball_carousel)!!.layoutManager as LinearLayoutManager
            // Each block of six adapter positions is treated as one over. With the first visible
            // item at 8, 8 / 6 = 1 and the jump goes to (1 + 1) * 6 = 12, the first position of
            // the next block.
            val target = (layoutManager.findFirstVisibleItemPosition() / 6 + 1) * 6
            layoutManager.scrollToPosition(target)
        }
        // Callback for the arrow on over 2, previous over = 1 etc
        requireView().findViewById<ImageView>(R.id.opta__cricket_ball_by_ball_carousel_prev_over)!!.setOnClickListener {
            val layoutManager = requireView().findViewById<RecyclerView>(R.id.opta__cricket_ball_by_ball_carousel)!!.layoutManager as LinearLayoutManager
            // Same integer arithmetic stepping back one block: first visible 14 gives 14 / 6 = 2,
            // so the jump goes to (2 - 1) * 6 = 6.
            val target = (layoutManager.findFirstVisibleItemPosition() / 6 - 1) * 6
            layoutManager.scrollToPosition(target)
        }

        ballByBallAdapter = BallByBallAdapter(isCarousel = false)
        requireView().findViewById<RecyclerView>(R.id.opta__cricket_ball_by_ball)!!.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = ballByBallAdapter
        }

        fixtureBallByBallViewModel.commentary.observe(viewLifecycleOwner) { commentary ->
            // Whole overs are shown without a decimal part
            val over = commentary.commentaryEntries.firstOrNull()?.let { entry ->
                entry.overNumber.let { if (it % 1.0 == 0.0) it.toInt() else it }
            }

            requireView().findViewById<TextView>(R.id.opta__cricket_ball_by_ball_mini_over)!!.apply {
                // An over number of 12.0 becomes 12 and shows "Over 12", while 12.3 shows "Over
                // 12.3". With no entries, the label text is set to null.
                text = over?.let {"Over $it"}
            }

            carouselAdapter.submitList(commentary.getEntries(true))
            ballByBallAdapter.submitList(commentary.getEntries(false))
        }

        fixtureBallByBallViewModel.errors.observe(viewLifecycleOwner, ConsumerAdapter { event: Event<Throwable>? ->
            Timber.e(event?.getContentIfNotHandled())
        })

        // Each overIndex event animates the carousel to that adapter position. SNAP_TO_START makes
        // the scroll stop with the target aligned to the carousel's start edge, rather than just
        // bringing it into view.
        fixtureBallByBallViewModel.overIndex.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { index ->
                val scroller = object : LinearSmoothScroller(requireContext()) {
                    override fun getHorizontalSnapPreference(): Int = SNAP_TO_START
                }
                scroller.targetPosition = index
                requireView().findViewById<RecyclerView>(R.id.opta__cricket_ball_by_ball_carousel)!!.apply {
                    (layoutManager as LinearLayoutManager).startSmoothScroll(scroller)
                }
            }
        }

        fixtureBallByBallViewModel.scrollIndex.observe(viewLifecycleOwner) {
            it?.apply {
                // The ball selection is cleared before every jump. The position is read with
                // peekContent, so unlike the overIndex observer, the value is applied again each
                // time the same event is delivered.
                fixtureBallByBallViewModel.selectBall(null)
                (requireView().findViewById<RecyclerView>(R.id.opta__cricket_ball_by_ball)!!.layoutManager as LinearLayoutManager).apply {
                    scrollToPositionWithOffset(it.peekContent(), 0)
                }
            }
        }

        fixtureBallByBallViewModel.loadCommentary(fixtureId, fixtureStatus)

        view.setOnClickListener {
            onMiniClick?.invoke()
        }
    }

}
