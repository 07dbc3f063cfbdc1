/*
 * Loads a poll and the user's vote status, turns them into view state and publishes it through
 * LiveData. start stores the poll id and calls loadPoll, so it must run before submitVote, because
 * both read the lateinit pollId. loadPoll zips the poll request with the first auth-derived vote
 * status. A successful vote or a finished countdown calls loadPoll again, and every subscription
 * goes into one container that onCleared clears.
 */
package com.cysanix.fs.polls.ui.poll

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.cysanix.fs.polls.Feature
import com.cysanix.fs.polls.data.AuthTokenMapper
import com.cysanix.fs.polls.data.PollsRepository
import com.cysanix.fs.polls.data.VoteRequest
import com.cysanix.fs.polls.domain.Poll
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.functions.BiFunction
import java.util.Date
import java.util.concurrent.TimeUnit

internal class PollViewModel(
    private val showVotesLive: Boolean,
    private val pollsRepository: PollsRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
) : ViewModel() {

    private lateinit var pollId: String

    val showGenericError = MutableLiveData<Unit>()
    val showLoading = MutableLiveData<Boolean>()

    val countdown = MutableLiveData<String>()
    val pollClosesIsVisible = MutableLiveData<Boolean>()
    val poll = MutableLiveData<PollViewState>()

    private val disposables = CompositeDisposable()
    /**
     * Answer submitted in this session, stored only when live votes are hidden, so the percentage
     * check in loadPoll counts that option.
     */
    private var localAnswerId: String? = null

    /**
     * Disposes poll, vote and countdown subscriptions so none of them write to LiveData after the
     * ViewModel is gone.
     */
    override fun onCleared() = disposables.clear()

    private fun loadPoll() {
        showLoading.value = true

        val pollSingle = pollsRepository.pollsService
            .getPoll(pollId, Feature.POLLS.get())
            .map { Poll.from(it.data) }

        val authTokenObservable = pollsRepository.authRepository
            .getAuthToken()
            .flatMap(AuthTokenMapper(pollsRepository))

        // Zip emits once both sides succeed; firstOrError makes the auth stream a single, so a
        // stream that completes empty goes to the error branch.
        val disposable = pollSingle.zipWith(authTokenObservable.map {
            VoteStatusMapper(showVotesLive, it)
        }.firstOrError(), BiFunction { poll: Poll, voteStatus: VoteStatus ->
            PollViewState(
                poll.id,
                poll.question,
                poll.validFrom,
                poll.options.indexOf(poll.options.maxBy { it.votes.count }),
                poll.options.map { option ->
                    if (!voteStatus.hasUserVoted) {
                        // User hasn't voted yet, so no percentage is shown.
                        PollOptionViewState(
                            option.id,
                            option.text,
                            -1,
                            option.image,
                            option.video?.id,
                            false
                        )
                    } else {
                        // The user has voted and option has been passed in. Check the attached
                        // option vs current one and set selected state to true if necessary.
                        val votePercentage = getVotePercentage(
                            option.votes.count,
                            poll.votes.total
                        )

                        PollOptionViewState(
                            option.id,
                            option.text,
                            votePercentage,
                            option.image,
                            option.video?.id,
                            false,
                            option.id == voteStatus.answerId
                        )
                    }
                },
                poll.votes.count,
                voteStatus,
                poll.options,
                poll.isOpen
            )
        }).subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                showLoading.value = false

                if (it.status.hasUserVoted) {
                    // Sums the kept percentages: all options when votes are live, otherwise only
                    // the local or server-recorded answer, with -1 entries dropped; voteCount is
                    // then divided by that sum and scaled by 100, e.g. 40 over 40 gives 100.
                    val fullVoteCount = getVotePercentage(it.voteCount, it.options.map { option ->
                        when {
                            showVotesLive -> option.votePercentage
                            option.id == localAnswerId || option.id == it.status.answerId -> option.votePercentage
                            else -> -1
                        }
                    }.filter { percentage -> percentage >= 0 }
                        .sumBy { percentage -> percentage })

                    // Percentages are shown when votes are live or that ratio reaches 100;
                    // otherwise the state is posted unchanged.
                    val pollState = if (showVotesLive || fullVoteCount >= 100) {
                        it.copy(showPercentages = true)
                    } else it

                    poll.postValue(pollState)
                } else {
                    poll.postValue(it)
                }

                if (it.isOpen) {
                    // The countdown starts only for an open poll whose end is still in the future.
                    if (it.endTimestamp.time > (System.currentTimeMillis())) {
                        pollClosesIsVisible.value = true

                        startCountdown(it.endTimestamp)
                    }
                }
            }) {
                it.printStackTrace()

                showGenericError.value = Unit
            }

        disposables.add(disposable)
    }

    fun start(pollId: String) {
        this.pollId = pollId

        loadPoll()
    }

    private fun startCountdown(endTimestamp: Date) {
        // First tick comes after one second and then every second, each carrying the milliseconds
        // left until endTimestamp.
        val disposable = Observable.interval(1, 1, TimeUnit.SECONDS)
            .map { endTimestamp.time - Date().time }
            .observeOn(uiScheduler)
            .takeWhile { it > 0 }
            .subscribe({ millis: Long ->
                val timeCountdownFormatted = getCountdownString(millis)

                countdown.value = timeCountdownFormatted
            }, { _ ->
                // Errors are ignored
            }, {
                // Completion means takeWhile saw no time left, so the text is fixed at zero, the
                // label hidden and the poll reloaded to pick up its closed state.
                countdown.value = "0d 0h 0m"

                pollClosesIsVisible.value = false

                loadPoll()
            })

        disposables.add(disposable)
    }

    private fun getCountdownString(millis: Long): String {
        var millis = millis

        // Peels off whole days, then hours, then minutes, dropping seconds, e.g. 90,061,000 ms
        // gives "1d 1h 1m".
        val days = TimeUnit.MILLISECONDS.toDays(millis)
        millis -= TimeUnit.DAYS.toMillis(days)

        val hours = TimeUnit.MILLISECONDS.toHours(millis)
        millis -= TimeUnit.HOURS.toMillis(hours)

        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis)

        return "${days}d ${hours}h ${minutes}m"
    }

    fun submitVote(optionId: String) {
        val disposable = pollsRepository.authRepository
            .getAuthToken()
            .flatMap(VoteRequest(pollsRepository, pollId, optionId))
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                // With live votes, server data alone decides what is shown, so the chosen option
                // is kept only otherwise.
                if (!showVotesLive) {
                    localAnswerId = optionId
                }

                loadPoll()
            }) {
                it.printStackTrace()

                showGenericError.value = Unit
            }

        disposables.add(disposable)
    }

    /**
     * Rounds votes as a percent of the total, e.g. 1 of 3 gives 33; 0 of 0 gives NaN, which
     * Math.round turns into 0.
     */
    private fun getVotePercentage(votes: Int, totalVotes: Int) =
        Math.round((votes.toFloat() / totalVotes.toFloat()) * 100)
}
