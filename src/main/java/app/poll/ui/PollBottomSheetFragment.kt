/*
 * Shows a poll inside a bottom sheet that opens fully expanded. onCreateView inflates the layout
 * and wraps it in viewBinding. onViewCreated then attaches a PollAdapter, starts rendering
 * view-model state through PollViewStateRenderer and asks the view model to load the poll named by
 * the "pollId" argument. Option clicks only rewrite selectedOption in the view-model state.
 * bindVoteButton turns the current selection into a vote: it fetches an auth token, flatMaps it
 * into a vote request and hands the outcome to the success or error handler. onCreate also
 * registers a share-poll handler that opens the system share chooser.
 */
package app.poll.ui

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.BridgeUi
import app.EventHandlerRegistrar
import app.analytics.event.BlockAction
import app.toggleButton
import app.bridge.service.BridgeServices
import app.poll.binding.ScrollListBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.belralin.icutils.utils.lifecycleDisposable
import com.cysanix.bridge.core.domain.models.BridgePollTheme
import com.dalrelia.EcbCricket.R
import app.core.util.observeWith
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class PollBottomSheetFragment : BottomSheetDialogFragment() {
    /**
     * The repository and both schedulers go to the factory. bindVoteButton later subscribes on
     * viewModel.ioScheduler and observes on viewModel.uiScheduler.
     */
    internal val viewModel: PollViewModel by viewModels {
        PollViewModelFactory(
            BridgeServices.getRepository(),
            Schedulers.io(),
            AndroidSchedulers.mainThread()
        )
    }

    /**
     * This is assigned in onViewCreated. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var pollAdapter: PollAdapter

    val pollId by lazy {
        // The value is read lazily on first access, in onViewCreated. If the "pollId" argument is
        // missing, requireNotNull throws IllegalArgumentException at that point.
        requireNotNull(arguments?.getString("pollId"))
    }

    /**
     * Vote subscriptions are added to viewModel.disposables, not to this property.
     */
    val disposables by lifecycleDisposable()

    /**
     * This is assigned in onCreateView and read by onViewCreated, so the view must be created
     * first.
     */
    lateinit var viewBinding: ScrollListBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Forcing STATE_EXPANDED shows the whole poll at once instead of the sheet's peek height.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The registrar is invoked once per onCreate. Its handler receives the message of a
        // BlockAction.SHARE_POLL event.
        super.onCreate(savedInstanceState)
        (
            EventHandlerRegistrar(
                handler = object : Function1<String, Unit> {
                    override fun invoke(shareMessage: String) {
                        // The share message is sent as plain text through a chooser.
                        // FLAG_ACTIVITY_NEW_TASK is added to the chooser intent, not to the inner
                        // send intent.
                        val shareIntent = Intent()
                            .setAction(Intent.ACTION_SEND)
                            .putExtra(Intent.EXTRA_TEXT, shareMessage)
                            .setType("text/plain")
                        startActivity(
                            Intent.createChooser(
                                shareIntent,
                                getString(R.string.bridge_poll_fragment_share_chooser_title)
                            ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                    }

                },
                event = BlockAction.SHARE_POLL
            )
        ).invoke()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the dialog attaches the returned view itself.
        val view = inflater.inflate(R.layout.bridge_poll_bottom_sheet_fragment, container, false)
        val pollFragmentActionButtonView: View? = view.findViewById(
            R.id.pollFragmentActionButton
        )
        // Each required view is checked before the casts below, so a layout without it fails right
        // away and the message names the missing resource.
        if (pollFragmentActionButtonView == null) {
            val missingId = view.resources.getResourceName(R.id.pollFragmentActionButton)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val pollFragmentRecyclerViewView: View? = view.findViewById(
            R.id.pollFragmentRecyclerView
        )
        if (pollFragmentRecyclerViewView == null) {
            val missingId = view.resources.getResourceName(R.id.pollFragmentRecyclerView)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        // The casts assume the root is a NestedScrollView and that the two views are a
        // MaterialButton and a RecyclerView. Any other type throws ClassCastException.
        viewBinding = ScrollListBinding(
            (view as NestedScrollView),
            (pollFragmentActionButtonView as com.google.android.material.button.MaterialButton),
            (pollFragmentRecyclerViewView as androidx.recyclerview.widget.RecyclerView)
        )
        return view
    }

    companion object {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clicking the selected option again deselects it. For example, with "a" selected,
        // clicking "a" gives null, and clicking "b" gives "b".
        pollAdapter = PollAdapter(
            onPollItemSelected = object : Function1<String, Unit> {
                override fun invoke(optionId: String) {
                    // Toggle selected item on click
                    if (viewModel.getState().selectedOption == optionId) {
                        viewModel.state.value = viewModel.getState().copy(
                            selectedOption = null
                        )
                    } else {
                        viewModel.state.value = viewModel.getState().copy(
                            selectedOption = optionId
                        )
                    }
                }

            }
        )
        val pollRecycler = viewBinding.recyclerView
        pollRecycler.layoutManager = LinearLayoutManager(pollRecycler.context)
        pollRecycler.adapter = pollAdapter
        // Do not animate changes to items on the list.
        pollRecycler.itemAnimator.also {
            // Turning off change animations stops selection updates from cross-fading the rows.
            if (it is SimpleItemAnimator) {
                it.supportsChangeAnimations = false
            }
        }
        // Observe ViewState updates
        viewModel.state.observeWith(viewLifecycleOwner, PollViewStateRenderer(this))
        // The load starts after the observer is attached, so the renderer receives the states it
        // produces.
        viewModel.loadPoll(
            pollId,
            false
        )
    }

    /**
     * The selection and flags are captured when the button is bound. The button has to be bound
     * again after the selection changes, or the click still votes for the old option.
     */
    fun bindVoteButton(
        voteButton: MaterialButton,
        pollId: String,
        selectedOption: String?,
        bridgePollTheme: BridgePollTheme?,
        allowVoteChange: Boolean,
        votingAuthRequired: Boolean
    ) {
        // Configure click listener
        voteButton.text = getString(R.string.bridge_poll_fragment_button_voting)
        // toggleButton gets true only when selectedOption is non-null and not empty.
        voteButton.toggleButton(
            selectedOption?.isNotEmpty() ?: false,
            bridgePollTheme
        )
        voteButton.setOnClickListener {
            // With no selection, a click does nothing.
            selectedOption?.let {
                // The vote request runs only after the auth token arrives. VoteSuccessHandler
                // receives the auth requirement, the vote-change flag and the chosen option id.
                BridgeUi.getAuthToken().flatMap(
                    VoteRequestFunction(
                        viewModel,
                        pollId,
                        it
                    )
                ).subscribeOn(
                    viewModel.ioScheduler
                ).observeOn(
                    viewModel.uiScheduler
                ).subscribeBy(
                    onError = VoteErrorHandler(
                        viewModel
                    ),
                    onSuccess = VoteSuccessHandler(
                        viewModel,
                        votingAuthRequired,
                        allowVoteChange,
                        it
                    )
                ).addTo(
                    viewModel.disposables
                )
            }
        }
    }

    /** Closes the sheet; the Finish button's listeners call it. */
    fun finishPoll() = dismiss()

    /**
     * No view references are released here, so viewBinding keeps the old views until the next
     * onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
