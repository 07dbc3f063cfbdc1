package app.cricket.fixtures2

import android.content.SharedPreferences
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import app.cricket.fixtures.viewmodel.CommentaryViewModelFactory
import app.cricket.fixtures.viewmodel.CricketCommentaryViewModel
import app.cricket.fixtures.viewmodel.CricketFixtureViewModel
import app.cricket.fixtures.viewmodel.CricketFixtureViewModelFactory
import com.cysanix.network.core.ICNetwork
import com.cysanix.opta.cricket.fixtures.data.CompetitionColors
import com.cysanix.opta.cricket.fixtures.data.CricketFixturesRepo
import com.cysanix.opta.cricket.fixtures.data.CricketFixturesService
import com.cysanix.opta.cricket.fixtures.data.CricketWinVizRepo
import com.cysanix.opta.cricket.fixtures.data.CricketWinVizService
import io.reactivex.Scheduler

/**
 * Process-wide holder of shared services and repositories. Its lateinit fields must be set before
 * first use, or reading them throws.
 */
object CricketViewModels {

    lateinit var winVizCredentials : String
    var selectedIds : List<Int> = emptyList()

    private val fixturesService : CricketFixturesService by lazy {
        ICNetwork.getService(
            "https://feeds.example/provider/opta/cricket/",
            CricketFixturesService::class.java
        )
    }

    private val fixturesRepo: CricketFixturesRepo by lazy { CricketFixturesRepo(fixturesService) }


    private val winVizService : CricketWinVizService by lazy {
        ICNetwork.getService(
            "https://api.winviz.example/site/",
            CricketWinVizService::class.java
        )
    }

    /**
     * Reads winVizCredentials on first access, so it must be set before the first
     * createFixturesViewModel call. Later changes are not seen.
     */
    private val winVizRepo: CricketWinVizRepo by lazy { CricketWinVizRepo(winVizService, winVizCredentials) }

    var competitionColors: Map<Int, CompetitionColors> = emptyMap()

    fun createCommentaryViewModel(fragment: Fragment, io: Scheduler, ui: Scheduler): CricketCommentaryViewModel {
        // The factory is used only when the fragment has no CricketCommentaryViewModel yet;
        // otherwise the existing instance is returned.
        return ViewModelProviders.of(fragment, CommentaryViewModelFactory(
            fixturesService,
            io,
            ui
        ))[CricketCommentaryViewModel::class.java]
    }

    fun createFixturesViewModel(fragment: Fragment, io: Scheduler, ui: Scheduler): CricketFixtureViewModel {
        return ViewModelProviders.of(fragment, CricketFixtureViewModelFactory(
            fixturesRepo,
            winVizRepo,
            io,
            ui
        ))[CricketFixtureViewModel::class.java]
    }

    lateinit var sharedPrefs : SharedPreferences

    lateinit var rawFilterJson : String

}
