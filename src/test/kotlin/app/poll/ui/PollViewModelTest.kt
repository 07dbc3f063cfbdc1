/*
 * Drives PollViewModel against the stub server's poll endpoints. setUp points every bridge service
 * at the server and resets its poll data, and loaded builds a view model and waits until a poll
 * arrives. The tests vote through VoteRequestFunction and VoteSuccessHandler, then check the poll
 * state and the counts the server returns afterwards.
 */
package app.poll.ui

import android.app.Application
import android.os.Looper
import app.BridgeUi
import app.bridge.service.BridgeServices
import app.network.client.HttpClientHolder
import app.poll.ui.PollTextFormatter.PollState
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.PollsEndpoints
import stubs.server.StubServer
import java.io.File

/** The poll sheet's view model against the local stub server: load, vote, counted results. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PollViewModelTest {

    @Before
    fun setUp() {
        StubServer.start(File("stubs/data"))
        // Resetting the poll data makes each test start from the stub's counts, so a vote cast in
        // an earlier test does not change the totals.
        PollsEndpoints.reset()
        // The shared HTTP client is kept if an earlier test in this JVM already set one.
        if (HttpClientHolder.client == null) HttpClientHolder.client = OkHttpClient()
        val url = "http://127.0.0.1:${StubServer.PORT}/"
        BridgeServices.bridgeCmsServiceBaseUrl = url
        BridgeServices.bridgeCampaignServiceBaseUrl = url
        BridgeServices.bridgePollServiceBaseUrl = url
        BridgeServices.bridgeFontServiceBaseUrl = url
        // Every authenticated call gets the token "tester", the same value the tests pass to
        // VoteRequestFunction.
        BridgeUi.authHandler = { Single.just("tester") }
    }

    private fun loaded(pollId: String): PollViewModel {
        // Requests run on the IO scheduler and results arrive on the main thread, which the loop
        // below pumps.
        val viewModel = PollViewModel(BridgeServices.getRepository(), Schedulers.io(), AndroidSchedulers.mainThread())
        viewModel.loadPoll(pollId, false)
        val end = System.currentTimeMillis() + 10_000
        // Waits at most 10 seconds; if no poll arrives, the view model is returned anyway and the
        // caller's poll!! fails.
        while (viewModel.getState().poll == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return viewModel
    }

    @Test
    fun loadsPollThenVoteIsCountedByServerAndShownAsResults() {
        val viewModel = loaded("poll-1")
        val poll = viewModel.getState().poll!!
        assertEquals(10, poll.votes)
        assertEquals(PollState.OPEN_SHOW_RESULTS_NOT_VOTED, viewModel.getState().pollState)

        // The vote is sent and awaited here, then handed to the success handler by hand.
        val response = VoteRequestFunction(viewModel, "poll-1", "poll-1-a").apply("tester").blockingGet()
        VoteSuccessHandler(viewModel, false, true, "poll-1-a").invoke(response)
        assertEquals(PollState.OPEN_SHOW_RESULTS_HAS_VOTED, viewModel.getState().pollState)
        // Ten votes before, plus this one, gives 11.
        assertEquals(11, viewModel.getState().poll!!.votes)

        // The server counted it: a fresh load sees the vote and this voter's choice.
        val again = loaded("poll-1").getState().poll!!
        assertEquals(11, again.votes)
        val chosen = again.options!!.first { it.id == "poll-1-a" }
        assertEquals(7, chosen.votes)
        assertTrue(chosen.selected)
    }

    @Test
    fun resultsDateComesFromPublishResultDate() {
        // poll-2 has a publish date in the past but no results date: its results stay hidden while open.
        val viewModel = loaded("poll-2")
        assertNull(viewModel.getState().poll!!.resultsDate)
        assertEquals(PollState.OPEN_HIDE_RESULTS_NOT_VOTED, viewModel.getState().pollState)
    }

    @Test
    fun voteOnHiddenResultsPollWithoutMessageStaysVoted() {
        val viewModel = loaded("poll-2")
        VoteSuccessHandler(viewModel, false, false, "poll-2-test").invoke(
            VoteRequestFunction(viewModel, "poll-2", "poll-2-test").apply("tester").blockingGet()
        )
        assertEquals(PollState.OPEN_HIDE_RESULTS_HAS_VOTED, viewModel.getState().pollState)
        // The same vote handled again with the first flag set to true moves the state on to
        // SUCCESS_HIDE_RESULTS.
        VoteSuccessHandler(viewModel, true, false, "poll-2-test").invoke(
            VoteRequestFunction(viewModel, "poll-2", "poll-2-test").apply("tester").blockingGet()
        )
        assertEquals(PollState.SUCCESS_HIDE_RESULTS, viewModel.getState().pollState)
    }

    @Test
    fun closedPollAndUnknownAnswer() {
        assertEquals(PollState.CLOSED_SHOW_RESULTS_NOT_VOTED, loaded("poll-3").getState().pollState)
        // Submits straight through the repository; onErrorReturn turns the rejected vote into the
        // string "error", so blockingGet returns rather than throws.
        val error = BridgeServices.getRepository().submitPollVote("Bearer tester", "poll-3", "nope")
            .map { "ok" }.onErrorReturn { "error" }.blockingGet()
        assertEquals("error", error)
    }
}
