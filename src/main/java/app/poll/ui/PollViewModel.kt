/*
 * Loads a poll for the screen, publishes it as view state, and dispatches share text. loadPoll
 * gets an auth token, waits on a timer, fetches the poll, then on the UI scheduler maps the
 * response into a ContentBlock.PollBlock and copies it into the LiveData state; errors are only
 * logged. The vote handlers in this package read and write the same state, so each update copies
 * the current value instead of replacing it.
 */
package app.poll.ui

import app.BridgeUi as ICBridgeUi
import app.analytics.event.BlockAction
import app.bridge.content.BridgeArticleApi
import app.bridge.content.BridgeContentMapper
import app.core.DisposableViewModel
import app.core.event.Event as Event2
import app.ui.utils.ViewUtils
import com.cysanix.bridge.core.domain.models.BridgePoll
import com.cysanix.bridge.core.domain.models.ContentBlock
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.TimeUnit

internal class PollViewModel(
    val bridgeRepository: BridgeArticleApi,
    val ioScheduler: Scheduler,
    val uiScheduler: Scheduler
) : DisposableViewModel() {

    /**
     * Starts from a default state, which is what lets getState require a non-null value.
     */
    @JvmField
    val state = MutableLiveData(BridgePollFragmentViewState())

    fun getState(): BridgePollFragmentViewState = requireNotNull(state.value)

    /**
     * With withDelay true the fetch waits POLL_RESULTS_DELAY seconds (20); otherwise the timer
     * fires at once and the state carries a scroll-to-top event.
     */
    fun loadPoll(pollId: String, withDelay: Boolean) {
        val disposable = ICBridgeUi.getAuthToken()
            .flatMap { authToken ->
                val pollSingle = Single.timer(
                    if (withDelay) POLL_RESULTS_DELAY else 0L, TimeUnit.SECONDS,
                    Schedulers.computation()
                )
                    .flatMap(
                        PollFetchFunction(this, authToken, pollId)
                    )
                pollSingle
            }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribeBy(onSuccess = {  b: BridgePoll ->
                val heroBlock = b.heroMedia?.let {
                    // The mapped hero becomes the block's heroMedia, while summary and title are
                    // read separately from the raw hero.
                    BridgeContentMapper.mapHeroBlock(it, null, null)
                }
                val heroTitle = b.heroMedia?.summary
                val title = b.heroMedia?.title
                val startTime = ViewUtils.toLocalDateTime(b.validFrom)
                val endTime = ViewUtils.toLocalDateTime(b.validTo)
                val resultsTime = b.publishResultDate?.let {
                    // publishResultDate and publishDate may be absent, leaving resultsDate and
                    // publishDate null; validFrom and validTo are always converted.
                    ViewUtils.toLocalDateTime(it)
                }
                val voteTime = b.publishDate?.let {
                    ViewUtils.toLocalDateTime(it)
                }
                val optionPostVoteMessages = b.options
                val options = mutableListOf<ContentBlock.PollOption>()
                for (block in optionPostVoteMessages) {
                    // Each response option is rebuilt as a PollOption; postVoteMessage stays null
                    // unless the response has one, and then a null message text becomes an empty
                    // string and its content is mapped as poll content.
                    var blockContent: ContentBlock.PollMessage? = null
                    val pollMessage = block.postVoteMessage
                    pollMessage?.let {
                        val content = pollMessage.message ?: ""
                        val blocks =
                            BridgeContentMapper.mapContentBlock(
                                pollMessage.content,
                                isPollContent = true
                            )
                        blockContent = ContentBlock.PollMessage(
                                message = content,
                                content = blocks,
                                link = pollMessage.link,
                                linkText = pollMessage.linkText
                            )
                    }
                    // Keeps the response's uiIndex, votes, id and selected flag, which ordering,
                    // highlighting and vote counting later use.
                    val option = ContentBlock.PollOption(
                            label = block.label,
                            teamName = block.teamName,
                            uiIndex = block.uiIndex,
                            imageUrl = block.imageUrl,
                            postVoteMessage = blockContent,
                            votes = block.votes,
                            videoId = block.videoId,
                            videoType = block.videoType,
                            id = block.id,
                            selected = block.selected
                        )
                    options.add(option)

                }
                val pollBlock = ContentBlock.PollBlock(
                        pollId = b.id,
                        id = b.id,
                        heroMedia = heroBlock,
                        summary = heroTitle,
                        title = title,
                        validFrom = startTime,
                        validTo = endTime,
                        resultsDate = resultsTime,
                        publishDate = voteTime,
                        label = b.label,
                        votes = b.votes,
                        type = b.type,
                        options = options,
                        uiConfig = b.uiConfig,
                        showShareButton = b.shareable,
                        sponsorImageUrl = b.sponsorImageUrl
                    )
                state.value = getState().copy(
                    poll = pollBlock,
                    pollState = PollTextFormatter.resolvePollState(pollBlock),
                    scrollToTop = if (withDelay.not()) Event2(true) else null
                )
            }, onError = ThrowableLogger)
        // Kept in the inherited disposables so the request can be disposed with them.
        disposables.add(disposable)
    }

    /**
     * Dispatches the text as a SHARE_POLL action; the app link is appended after a space only when
     * ICBridgeUi.bridgeUrl is non-empty. Example: "Vote now" and link "L" give "Vote now L" with a
     * URL set, otherwise "Vote now".
     */
    fun share(shareMessage: String, shareMessageAppLink: String) {
        var shareText = shareMessage

        if (ICBridgeUi.bridgeUrl.isNullOrEmpty().not()) {
            shareText += " $shareMessageAppLink"
        }

        ICBridgeUi.dispatchEvent(BlockAction.SHARE_POLL, shareText)
    }

    companion object {
        /**
         * Seconds to wait before fetching when loadPoll gets withDelay true.
         */
        const val POLL_RESULTS_DELAY = 20L
    }
}
