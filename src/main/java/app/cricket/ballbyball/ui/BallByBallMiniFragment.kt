/*
 * Shows a compact ball-by-ball carousel and over label for whichever fixture is passed to
 * bindFixture, using the same commentary view model type as the full screen. bindFixture needs the
 * view to exist, since it starts loading and sets the header click handler through requireView.
 * Each commentary update and each error also pushes a has-commentary flag into
 * hasCommentarySubject. Tapping the header builds a BallByBallFragment for the bound fixture and
 * hands it to onFixtureSelected.
 */
package app.cricket.ballbyball.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.cricket.fixtures2.CricketViewModels
import app.cricket.fixtures.viewmodel.CricketCommentaryViewModel
import app.core.ConsumerAdapter
import app.core.event.Event
import com.cysanix.opta.cricket.fixtures.data.CricketFixture
import com.dalrelia.EcbCricket.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber

class BallByBallMiniFragment : Fragment() {

    private lateinit var viewModel: CricketCommentaryViewModel
    private lateinit var carouselAdapter: BallByBallAdapter

    /**
     * Receives the full fragment built on a header tap; while this is null, the header tap does
     * nothing.
     */
    var onFixtureSelected: ((BallByBallFragment) -> Unit)? = null
    var onMiniClick: (() -> Unit)? = null

    /**
     * BehaviorSubject keeps the latest flag, so a subscriber that joins late still gets the
     * current answer: true when entries exist, false when the list is empty or loading failed.
     */
    val hasCommentarySubject: BehaviorSubject<Boolean> = BehaviorSubject.create()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = CricketViewModels.createCommentaryViewModel(this, Schedulers.io(), AndroidSchedulers.mainThread())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.opta__fragment_cricket_ball_by_ball_mini, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        carouselAdapter = BallByBallAdapter(isCarousel = true)

        requireView().findViewById<RecyclerView>(R.id.opta__cricket_ball_by_ball_carousel)!!.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, true)
            adapter = carouselAdapter
        }

        // Callback for the arrow on over 1, next 1 for over 2 etc
        requireView().findViewById<ImageView>(R.id.opta__cricket_ball_by_ball_carousel_next_over)!!.setOnClickListener {
            val layoutManager = requireView().findViewById<RecyclerView>(R.id.opta__cricket_ball_by_ball_carousel)!!.layoutManager as LinearLayoutManager
            // As in BallByBallFragment, a block of six positions counts as one over: first visible
            // 3 gives 3 / 6 = 0 and a jump to 6, while the previous arrow from 13 gives 13 / 6 = 2
            // and a jump to 6.
            val target = (layoutManager.findFirstVisibleItemPosition() / 6 + 1) * 6
            layoutManager.scrollToPosition(target)
        }
        // Callback for the arrow on over 2, previous over = 1 etc
        requireView().findViewById<ImageView>(R.id.opta__cricket_ball_by_ball_carousel_prev_over)!!.setOnClickListener {
            val layoutManager = requireView().findViewById<RecyclerView>(R.id.opta__cricket_ball_by_ball_carousel)!!.layoutManager as LinearLayoutManager
            val target = (layoutManager.findFirstVisibleItemPosition() / 6 - 1) * 6
            layoutManager.scrollToPosition(target)
        }

        viewModel.commentary.observe(viewLifecycleOwner) { commentary ->
            // Whole overs are shown without a decimal part
            val over = commentary.commentaryEntries.firstOrNull()?.let { entry ->
                entry.overNumber.let { if (it % 1.0 == 0.0) it.toInt() else it }
            }

            requireView().findViewById<TextView>(R.id.opta__cricket_ball_by_ball_mini_over)!!.apply {
                text = over?.let {"Over $it"}
            }

            hasCommentarySubject.onNext(commentary.commentaryEntries.isNotEmpty())

            carouselAdapter.submitList(commentary.getEntries(true))
        }

        viewModel.errors.observe(viewLifecycleOwner, ConsumerAdapter { event: Event<Throwable>? ->
            Timber.e(event?.getContentIfNotHandled())
            // An error also reports no commentary, so subscribers are not left holding an earlier
            // true.
            hasCommentarySubject.onNext(false)
        })

        viewModel.overIndex.observe(viewLifecycleOwner) { event ->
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
    }

    /**
     * A null fixture changes nothing. Otherwise loading starts at once and the header's click
     * listener is replaced, so a tap opens only the most recently bound fixture.
     */
    fun bindFixture(fixture: CricketFixture?) {
        fixture?.apply {
            viewModel.loadCommentary(id, status)
            requireView().findViewById<ConstraintLayout>(R.id.opta__cricket_ball_by_ball_mini_header).setOnClickListener {
                onFixtureSelected?.also { onFixtureSelected ->
                    val fixtureId = id
                    val fixtureStatus = status
                    onFixtureSelected(BallByBallFragment().apply {
                        // The qualified this picks the mini fragment's onMiniClick; a plain name
                        // inside apply would read the new fragment's own, still-null property. The
                        // value is copied at tap time.
                        onMiniClick = this@BallByBallMiniFragment.onMiniClick
                        // These keys must match the ones BallByBallFragment reads in onCreate, or
                        // it falls back to fixture 0 with status FIXTURE.
                        arguments = bundleOf("FixtureId" to fixtureId, "FixtureStatus" to fixtureStatus)
                    })
                }
            }
        }
    }
}
