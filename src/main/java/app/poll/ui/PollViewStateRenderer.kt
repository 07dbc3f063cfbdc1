/*
 * Turns each poll view state into what the fragment it wraps shows. The item list is built inside
 * a Single from ViewUtils.singleFromCallable. On success the list goes to the fragment's
 * pollAdapter, and the first carousel row, if any, is marked changed; the subscription is added to
 * the fragment's disposables. The background, footer button and scroll are set directly in the
 * same call, based on pollState and the poll's share flag. The button's listener then changes the
 * view model's state, shares text or finishes the poll.
 */
package app.poll.ui

import android.graphics.Color
import app.buttonStyle
import app.toggleButton
import app.poll.ui.PollTextFormatter.PollState
import app.cricket.fixtures2.ContextColors
import app.ui.utils.ViewUtils
import com.cysanix.bridge.core.domain.models.BridgeThemeOrientation
import com.dalrelia.EcbCricket.R
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

internal class PollViewStateRenderer(private val receiver: PollBottomSheetFragment) :
    (BridgePollFragmentViewState) -> Unit {

    /**
     * Each call rebuilds the whole item list from scratch, so no items from an earlier state carry
     * over.
     */
    override fun invoke(state: BridgePollFragmentViewState) {
        receiver.apply {
            ViewUtils.singleFromCallable {
                val poll = state.poll
                // An explicit selection in the state wins. Otherwise the id of the first option
                // the poll marks as selected is used, and it stays null when neither exists. For
                // example, state.selectedOption = null with options [a, b(selected)] gives b's id.
                val selectedOptionId = state.selectedOption ?: poll?.let { plPoll ->
                    plPoll.options?.firstOrNull { it.selected }?.id
                }

                val items = ArrayList<PollAdapter.PollItem>()

                when (state.pollState) {
                    // These states show only the success item. If no option matches
                    // selectedOptionId, every post-vote field passed here is null.
                    PollState.SUCCESS_SHOW_RESULTS, PollState.SUCCESS_HIDE_RESULTS -> {
                        // Finds the chosen option's post-vote message, whose content, message,
                        // link and link text go into the success item with the poll theme and
                        // sponsor image.
                        val postVoteMessage = poll
                            ?.options
                            ?.firstOrNull {
                                it.id == selectedOptionId
                            }
                            ?.postVoteMessage
                        items.add(
                            PollAdapter.PollItem.SuccessItem(
                                postVoteMessage?.content,
                                postVoteMessage?.message,
                                poll?.uiConfig?.theme,
                                postVoteMessage?.link,
                                postVoteMessage?.linkText,
                                poll?.sponsorImageUrl
                            )
                        )
                    }
                    // Hero, sponsor and poll item only; no option rows are added for this state.
                    PollState.PENDING -> {
                        addHeroItem(items, poll)
                        // The sponsor row is added only when the poll has a sponsor image URL, so
                        // it sits between the hero and poll items or is absent.
                        poll?.sponsorImageUrl?.let { items.add(PollAdapter.PollItem.SponsorItem(it)) }
                        addPollItem(items, poll)
                    }
                    in PollState.OPEN_SHOW_RESULTS_NOT_VOTED..PollState.CLOSED_HIDE_RESULTS_HAS_VOTED -> {
                        // This branch is chosen by enum order. Any PollState declared from
                        // OPEN_SHOW_RESULTS_NOT_VOTED through CLOSED_HIDE_RESULTS_HAS_VOTED that
                        // no earlier branch matched lands here, so reordering the enum changes
                        // which states get option rows.
                        addHeroItem(items, poll)
                        poll?.sponsorImageUrl?.let { items.add(PollAdapter.PollItem.SponsorItem(it)) }
                        addPollItem(items, poll)

                        // A horizontal layout packs all option items into one CarouselItem. Any
                        // other or missing layout appends them as separate rows. With null options
                        // the carousel item receives null, while the vertical path adds nothing.
                        if (poll != null && poll.uiConfig?.layout == BridgeThemeOrientation.HORIZONTAL) {
                            items.add(
                                PollAdapter.PollItem.CarouselItem(
                                    poll
                                        .options
                                        ?.let { list ->
                                            buildOptionItems(
                                                list,
                                                PollTextFormatter.resolvePollState(poll),
                                                selectedOptionId,
                                                poll.votes,
                                                poll.uiConfig
                                            )
                                        }
                                )
                            )
                        } else {
                            // Option items use the state that PollTextFormatter.resolvePollState
                            // derives from the poll itself, not state.pollState, along with the
                            // selected id, poll.votes and the ui config.
                            poll
                                ?.options
                                ?.let { list ->
                                    items.addAll(
                                        buildOptionItems(
                                            list,
                                            PollTextFormatter.resolvePollState(poll),
                                            selectedOptionId,
                                            poll.votes,
                                            poll.uiConfig
                                        )
                                    )
                                }
                        }
                    }
                    else -> {
                        // no-op
                    }
                }
                // LOADING yields an empty list.
                items
            }.subscribeBy(
                onError = {
                    Timber.e(it)
                },
                onSuccess = {
                    pollAdapter.submitList(it)
                    it.indexOfFirst { item -> item is PollAdapter.PollItem.CarouselItem }
                        .takeIf { index -> index >= 0 }
                        ?.let { index ->
                            pollAdapter.notifyItemChanged(index)
                        }
                }
            ).addTo(disposables)

            // footer button
            val pollState = state.pollState
            // This is the fragment's own pollId, read through the apply receiver and passed to
            // bindVoteButton.
            val pollId = pollId
            // Unlike selectedOptionId inside the Single, this takes only the state's explicit
            // selection and does not fall back to the poll's selected option.
            val optionId = state.selectedOption
            val showShare = state.poll?.showShareButton
            val poll = state.poll
            val theme = poll?.uiConfig?.theme
            // Becomes the question text in the share messages, so an unlabelled poll shares an
            // empty string.
            val pollName = poll?.label ?: ""
            // False when the poll or its options are null; it is passed to bindVoteButton in both
            // open, not voted states.
            val anyOptionHasMessage = poll?.options?.any { it.postVoteMessage != null } ?: false
            // A theme background string goes through Color.parseColor, which throws on a string it
            // cannot parse. Without a theme colour, the value comes from the context's
            // backgroundColor attribute, with -1 passed as the last argument.
            val bgColor = theme?.backgroundColor
                ?.let { Color.parseColor(it) }
                ?: ContextColors.resolveColorAttr(
                    requireContext(),
                    R.attr.backgroundColor,
                    -1
                )

            viewBinding.scrollView.setBackgroundColor(bgColor)
            val button = viewBinding.button
            // buttonStyle runs for every state, before each branch sets its own text, toggleButton
            // flag and listener.
            button.buttonStyle(theme)

            when (pollState) {
                PollState.LOADING -> {
                    button.text = ""
                    button.toggleButton(false, theme)
                }
                // Tapping moves the state to OPEN_SHOW_RESULTS_HAS_VOTED and reloads the poll.
                PollState.SUCCESS_SHOW_RESULTS -> {
                    button.text = getString(R.string.bridge_poll_fragment_button_success)
                    button.toggleButton(true, theme)
                    button.setOnClickListener(OpenShowResultsClickListener(receiver))
                }
                // Tapping moves the state to OPEN_HIDE_RESULTS_HAS_VOTED without reloading the
                // poll.
                PollState.SUCCESS_HIDE_RESULTS -> {
                    button.text = getString(R.string.bridge_poll_fragment_button_continue)
                    button.toggleButton(true, theme)
                    button.setOnClickListener(OpenHideResultsClickListener(receiver))
                }
                PollState.OPEN_SHOW_RESULTS_NOT_VOTED -> {
                    // The two open, not voted states differ only in the boolean passed to
                    // bindVoteButton.
                    bindVoteButton(button, pollId, optionId, theme, true, anyOptionHasMessage)
                }
                PollState.OPEN_HIDE_RESULTS_NOT_VOTED -> {
                    bindVoteButton(button, pollId, optionId, theme, false, anyOptionHasMessage)
                }
                PollState.OPEN_HIDE_RESULTS_HAS_VOTED, PollState.OPEN_SHOW_RESULTS_HAS_VOTED -> {
                    // A missing share flag, including a null poll, counts as disabled, so the
                    // button shows Finish.
                    val shareEnabled = showShare ?: false
                    button.toggleButton(true, theme)
                    if (shareEnabled) {
                        button.text = getString(R.string.bridge_poll_fragment_button_share_poll)
                        button.setOnClickListener(ShareVotedClickListener(receiver, pollName))
                    } else {
                        button.text = getString(R.string.bridge_poll_fragment_button_finish)
                        button.setOnClickListener(FinishVotedClickListener(receiver))
                    }
                }
                PollState.PENDING -> {
                    button.text  = getString(R.string.bridge_poll_block_button_pending)
                    button.toggleButton(false, theme)
                }
                // Same shape as the open, voted states, but with the results share strings and
                // listeners.
                PollState.CLOSED_SHOW_RESULTS_HAS_VOTED, PollState.CLOSED_SHOW_RESULTS_NOT_VOTED -> {
                    val shareEnabled = showShare ?: false
                    button.toggleButton(true, theme)
                    if (shareEnabled) {
                        button.text = getString(R.string.bridge_poll_fragment_button_share_results)
                        button.setOnClickListener(ShareResultsClickListener(receiver, pollName))
                    } else {
                        button.text = getString(R.string.bridge_poll_fragment_button_finish)
                        button.setOnClickListener(FinishResultsClickListener(receiver))
                    }
                }
                // Unlike the closed states with shown results, the toggle style is false here when sharing
                // is enabled.
                PollState.CLOSED_HIDE_RESULTS_NOT_VOTED, PollState.CLOSED_HIDE_RESULTS_HAS_VOTED -> {
                    val shareEnabled = showShare ?: false
                    if (shareEnabled) {
                        button.toggleButton(false, theme)
                        button.text = getString(R.string.bridge_poll_fragment_button_share_results)
                    } else {
                        button.toggleButton(true, theme)
                        button.text = getString(R.string.bridge_poll_fragment_button_finish)
                        button.setOnClickListener(FinishPollClickListener(receiver))
                    }
                }
            }

            // Posting defers the check to a later message on the scroll view's queue, and the
            // scroll runs a further 100 ms after that. It scrolls only when getContentIfNotHandled
            // returns true, so a null scrollToTop never scrolls.
            viewBinding.scrollView.post {
                if (state.scrollToTop?.getContentIfNotHandled() == true) {
                    viewBinding.scrollView.postDelayed({ viewBinding.recyclerView.smoothScrollToPosition(0) }, 100)
                }
            }
        }
    }
}
