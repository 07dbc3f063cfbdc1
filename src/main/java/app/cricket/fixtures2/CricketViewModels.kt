/*
 * Holds the process-wide wiring for the cricket screens: network services, repositories, ViewModel
 * factories and shared settings. init must run before anything else, because the lazy services
 * read the lateinit base URLs on first access. Touching fixturesRepo.value or either create method
 * earlier throws UninitializedPropertyAccessException. Each lazy value is built once and keeps the
 * URLs and credentials it first saw, so later writes to those fields don't reach existing
 * services. init also fills StandingsConfig and the Remote Config defaults.
 */
package app.cricket.fixtures2

import android.content.Context
import android.content.SharedPreferences
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import app.cricket.fixtures.viewmodel.CommentaryViewModelFactory
import app.cricket.fixtures.viewmodel.CricketCommentaryViewModel
import app.cricket.fixtures.viewmodel.CricketFixtureViewModel
import app.cricket.fixtures.viewmodel.CricketFixtureViewModelFactory
import app.alerts.CompetitionColorMap
import app.startup.CricketFixtureFilters
import app.standings.config.StandingsConfig
import com.cysanix.opta.cricket.standings.StandingsService
import com.cysanix.opta.cricket.standings.models.CompetitionColors as StandingsColors
import com.dalrelia.EcbCricket.R
import com.google.gson.Gson
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.cysanix.network.core.ICNetwork
import com.cysanix.opta.cricket.fixtures.data.CompetitionColors
import com.cysanix.opta.cricket.fixtures.data.CricketFixturesRepo
import com.cysanix.opta.cricket.fixtures.data.CricketFixturesService
import com.cysanix.opta.cricket.fixtures.data.CricketWinVizRepo
import com.cysanix.opta.cricket.fixtures.data.CricketWinVizService
import io.reactivex.Scheduler

object CricketViewModels {

    /**
     * This credential is read only once, when winVizRepo is first built.
     */
    lateinit var winVizCredentials : String
    /** Base URLs of the Opta feed and of WinViz: settings, set by [init]. */
    lateinit var fixturesBaseUrl: String
    lateinit var winVizBaseUrl: String
    var selectedIds : List<Int> = emptyList()

    /**
     * This single service instance is shared by the commentary ViewModel factory and by
     * fixturesRepo.
     */
    private val fixturesService : CricketFixturesService by lazy {
        ICNetwork.getService(
            fixturesBaseUrl,
            CricketFixturesService::class.java
        )
    }

    @JvmField
    val fixturesRepo: Lazy<CricketFixturesRepo> = lazy { CricketFixturesRepo(fixturesService) }


    private val winVizService : CricketWinVizService by lazy {
        ICNetwork.getService(
            winVizBaseUrl,
            CricketWinVizService::class.java
        )
    }

    /**
     * This repo is used only by createFixturesViewModel.
     */
    private val winVizRepo: CricketWinVizRepo by lazy { CricketWinVizRepo(winVizService, winVizCredentials) }

    var competitionColors: Map<Int, CompetitionColors> = emptyMap()

    /**
     * ViewModelProviders returns the fragment's existing CricketCommentaryViewModel if there is
     * one. The factory, with these io and ui schedulers, is used only when none exists yet.
     */
    fun createCommentaryViewModel(fragment: Fragment, io: Scheduler, ui: Scheduler): CricketCommentaryViewModel {
        return ViewModelProviders.of(fragment, CommentaryViewModelFactory(
            fixturesService,
            io,
            ui
        ))[CricketCommentaryViewModel::class.java]
    }

    /**
     * Calling this forces fixturesRepo and winVizRepo into existence. As with the commentary
     * model, an existing ViewModel ignores the new schedulers.
     */
    fun createFixturesViewModel(fragment: Fragment, io: Scheduler, ui: Scheduler): CricketFixtureViewModel {
        return ViewModelProviders.of(fragment, CricketFixtureViewModelFactory(
            fixturesRepo.value,
            winVizRepo,
            io,
            ui
        ))[CricketFixtureViewModel::class.java]
    }

    lateinit var sharedPrefs : SharedPreferences

    lateinit var rawFilterJson : String

    /**
     * Sets the holder's state at the app's start (after ICNetwork.init): base URLs and the WinViz
     * credential from settings, the filter prefs, the bundled filter list and the competition colours; the
     * standings table's settings (res/values/cricket.xml).
     */
    fun init(context: Context) {
        fixturesBaseUrl = context.getString(R.string.opta_cricket_base_url)
        winVizBaseUrl = context.getString(R.string.winviz_base_url)
        winVizCredentials = context.getString(R.string.winviz_credentials)
        sharedPrefs = context.getSharedPreferences("OptaCricket", Context.MODE_PRIVATE)
        rawFilterJson = Gson().toJson(CricketFixtureFilters.filters)
        competitionColors = CompetitionColorMap.buildCompetitionColors(context)
        // This must follow the fixturesBaseUrl assignment above, because standings are fetched
        // from the same base URL.
        StandingsConfig.service = ICNetwork.getService(fixturesBaseUrl, StandingsService::class.java)
        with(context.resources) {
            StandingsConfig.competitionIds = getIntArray(R.array.standings_competitions_without_run_rate).toList()
            StandingsConfig.defaultCompetitionIds = getIntArray(R.array.standings_competitions_with_draws).toList()
            // The TypedArray must be recycled, which happens in also after the map is built. The
            // i-th id pairs with the i-th colour, so ids [10, 20] with colours [red, blue] give
            // {10 to red, 20 to blue}. A missing colour falls back to 0, and a duplicate id keeps
            // its last colour.
            val colours = obtainTypedArray(R.array.standings_competition_colours)
            StandingsConfig.competitionColors = getIntArray(R.array.standings_coloured_competitions)
                .mapIndexed { i, id -> id to StandingsColors(colours.getColor(i, 0)) }.toMap().also { colours.recycle() }
            // Each entry is colon-separated integers: the first is the key, and the second and
            // optional third form the value. For example, "5:4:2" gives 5 to (4 to 2) and "7:3"
            // gives 7 to (3 to null). A non-numeric part throws NumberFormatException, a single
            // part throws on it[1], and a duplicate key keeps the last entry.
            StandingsConfig.pointsRules = getStringArray(R.array.standings_points_rules)
                .map { it.split(":").map(String::toInt) }.associate { it[0] to (it[1] to it.getOrNull(2)) }
        }
        // These defaults apply until fetched Remote Config values are activated.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(
            "fixtures_start_date" to context.getString(R.string.fixtures_start_date),
            "fixtures_end_date" to context.getString(R.string.fixtures_end_date),
            "international_game_type_ids" to context.getString(R.string.international_game_type_ids)
        ))
    }

}
