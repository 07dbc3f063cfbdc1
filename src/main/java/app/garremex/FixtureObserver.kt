/*
 * Receives each fixture update for the fragment, stores it, binds it to the match centre header
 * and refreshes the notification icon. On the first non-postponed update, when the pager still has
 * no adapter, it builds the tab adapter and wires the tab layout and screen tracking. It then
 * fills the adapter's parallel screens and fragments lists from the fixture status, innings,
 * coverage level and the video id arrays. Later updates only rebind the header, because the
 * adapter check skips tab building. Finally it picks the starting tab, either from a saved pager
 * position or by a single automatic jump.
 */
package app.garremex

import app.tracking.PageChangeTracker
import app.tracking.ScreenSession
import app.tracking.ViewDetachTracker
import app.tracking.event.Screen
import app.core.util.ViewUtils
import com.cysanix.opta.cricket.fixtures.data.CricketFixture
import com.cysanix.opta.cricket.fixtures.data.CricketFixtureStatus.LIVE
import com.cysanix.opta.cricket.fixtures.data.CricketFixtureStatus.POSTPONED
import com.cysanix.opta.cricket.fixtures.data.CricketFixtureStatus.FIXTURE as PRE_MATCH
import com.cysanix.opta.cricket.fixtures.data.CricketFixtureStatus.RESULT
import com.dalrelia.EcbCricket.R
import kotlinx.android.synthetic.main.fragment_match_centre.*

internal class FixtureObserver(
    private val fragment: GarreMexFragment
) : (CricketFixture) -> Unit {
    override fun invoke(fixture: CricketFixture) {
        fragment.apply {
            this.fixture = fixture

            match_centre.bindFixture(fixture, null)

            updateNotificationIcon()

            // A postponed fixture passes true for error_text's visibility and returns before any
            // tabs exist, so the adapter stays null and a later non-postponed update can still
            // build them.
            if (this.fixture?.status == POSTPONED) {
                ViewUtils.setVisible(error_text, true, false)
                return@apply
            }

            // The null adapter acts as the one-time guard, so the tab lists are built from the
            // first qualifying fixture only.
            if (match_centre_view_pager.adapter == null) {
                val adapter = this.TabsAdapter().also { tabsAdapter = it }
                // The ViewPager keeps up to 3 pages on each side of the current one alive.
                match_centre_view_pager.offscreenPageLimit = 3

                match_centre_view_pager.adapter = adapter

                match_centre_tabs.setupWithViewPager(match_centre_view_pager)
                // ScreenSession is handed adapter.screens, starting at index 0, before that list
                // is cleared and filled below.
                val screenSession = ScreenSession(
                        adapter.screens,
                        requireActivity(),
                        0
                )
                val scrollListener = PageChangeTracker(screenSession)

                match_centre_view_pager.addOnPageChangeListener(scrollListener)
                match_centre_view_pager.addOnAttachStateChangeListener(
                    ViewDetachTracker(screenSession)
                )

                // Both lists start empty here, and each branch below adds to both together, so a
                // screen at index i always describes the fragment at index i.
                adapter.screens.clear()
                adapter.fragments.clear()

                // A missing team name is rendered by the string template as the text null.
                val fixtureName = "${fixture.homeTeam?.name} v. ${fixture.awayTeam?.name}"

                // A null status, or any status other than pre-match, live or result, adds no
                // status tab.
                fixture.status?.also { fixtureStatus ->
                    when (fixtureStatus) {
                        PRE_MATCH -> {
                            adapter.screens.add(
                                Screen("Match - Pre-Match", fixture.id.toString(), fixtureName)
                            )
                            adapter.fragments.add(adapter.preMatchFragment)
                        }

                        LIVE, RESULT -> {
                            // For example, LIVE with two innings and coverageLevel 3 gives
                            // Overview, Live and Scorecard at indices 0, 1 and 2, while
                            // coverageLevel 2 gives only Overview and Scorecard.
                            if ((fixture.innings?.size ?: 0) > 0) {
                                adapter.screens.add(
                                    Screen("Match - Overview", fixture.id.toString(), fixtureName)
                                )
                                adapter.fragments.add(adapter.overviewFragment)

                                if (fixture.coverageLevel == 1 || fixture.coverageLevel == 3) {
                                    adapter.screens.add(
                                        Screen("Match - Live", fixture.id.toString(), fixtureName)
                                    )
                                    adapter.fragments.add(adapter.liveFragment)
                                }

                                adapter.screens.add(
                                    Screen("Match - Scorecard", fixture.id.toString(), fixtureName)
                                )
                                adapter.fragments.add(adapter.scorecardFragment)
                            } else {
                                // With no innings yet, a live or finished match shows only the
                                // overview tab.
                                adapter.screens.add(
                                    Screen("Match - Overview", fixture.id.toString(), fixtureName)
                                )
                                adapter.fragments.add(adapter.overviewFragment)
                            }
                        }

                        else -> {
                            /* Do Nothing */
                        }
                    }
                }

                // At most one video tab is appended: the team id check is tried first, and the
                // competition id check only when neither team matches.
                val teamsWithGarreMexVideoContent = resources.getIntArray(R.array
                        .teams_with_match_centre_video_content).asList()

                if (this.fixture?.awayTeam?.id in teamsWithGarreMexVideoContent ||
                        this.fixture?.homeTeam?.id in teamsWithGarreMexVideoContent
                ) {
                    adapter.screens.add(
                            Screen("Match - Video", fixture.id.toString(), fixtureName)
                    )
                    adapter.fragments.add(adapter.videoFragment)
                } else {
                    val competitionsWithGarreMexVideoContent = resources.getIntArray(R.array
                            .comps_with_match_centre_video_content).asList()

                    if (this.fixture?.competition?.id in competitionsWithGarreMexVideoContent) {
                        adapter.screens.add(
                                Screen("Match - Video", fixture.id.toString(), fixtureName)
                        )
                        adapter.fragments.add(adapter.videoFragment)
                    }
                }

                adapter.notifyDataSetChanged()

                // Restore a saved tab, otherwise jump once to the live or scorecard tab
                val storePos = pagerViewModel.savedStateHandle
                        .get<Int>("PAGER_POS")

                // A saved position wins and is then cleared, so it is restored only once.
                storePos?.also { pos ->
                    match_centre_view_pager.currentItem = pos
                    pagerViewModel.savedStateHandle.set("PAGER_POS", null)
                } ?: run {
                    // Clearing initialised limits the jump to one. LIVE goes to index 1, which is
                    // Live when coverage is 1 or 3 and Scorecard otherwise. RESULT goes to
                    // Scorecard, which is index 2 after Overview and Live, or index 1 when there
                    // is no Live tab.
                    if (initialised && this.fixture?.status == LIVE && (this.fixture?.innings?.size ?: 0) > 0) {
                        initialised = false
                        match_centre_view_pager.currentItem = 1
                    } else if (initialised && this.fixture?.status == RESULT && (this.fixture?.innings?.size ?: 0) > 0) {
                        initialised = false
                        match_centre_view_pager.currentItem =
                                if (this.fixture?.coverageLevel == 1 || this.fixture?.coverageLevel == 3) 2 else 1
                    }
                }
            }
        }
    }
}
