/*
 * Keeps the match centre view state in LiveData and replaces it with a copy whenever one field
 * changes. At construction it starts three loads: the ongoing login stream, a one-shot login check
 * and an FDP widget lookup. The two login sources run on the IO scheduler and write isLoggedIn on
 * the main thread, and their errors go to Timber. The widget lookup runs on the IO dispatcher,
 * turns any failure into null, and writes fdpWidget back on Main. The factory supplies the
 * dependencies.
 */
package app.garremex

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.alerts.NavigationEventBus
import app.alerts.OktaAuthRepository
import app.alerts.SchedulerProvider
import app.auth.AuthConfig
import io.reactivex.Single
import app.bridge.content.BridgeArticleApi
import app.core.DisposableViewModel
import com.cysanix.bridge.core.domain.models.Article
import com.pl.library.fdp.core.widgets.FdpWidgetProvider
import com.pl.library.fdp.core.widgets.FdpWidgetResult
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class GarreMexViewModel constructor(
    navigator: NavigationEventBus,
    val bridgeRepo: BridgeArticleApi,
    private val rxSchedulers: SchedulerProvider,
    private val oktaHelper: OktaAuthRepository,
    private val fdpWidgetProvider: FdpWidgetProvider
) : DisposableViewModel() {

    /**
     * The state is seeded with a default ViewState, so the requireNotNull in currentState holds.
     * The LiveData value setter must run on the main thread, and every write in the init block is
     * routed there.
     */
    val mutableState = MutableLiveData(ViewState())

    val state: LiveData<ViewState> = mutableState

    val currentState: ViewState
        get() = requireNotNull(mutableState.value)

    /** The signed-in user's bearer token, once: the live coverage search sends it. */
    fun authenticateCall(): Single<String> = AuthConfig.authManager.getBearerToken().firstOrError()

    init {
        disposables += oktaHelper
            .observeIsLoggedIn()
            .subscribeOn(rxSchedulers.ioScheduler())
            .observeOn(rxSchedulers.mainScheduler())
            .subscribeBy(
                onError = Timber::e,
                onNext = {
                    mutableState.value = currentState.copy(
                        isLoggedIn = it
                    )
                }
            )

        // The one-shot check and the stream can finish in either order, and whichever delivers
        // last sets isLoggedIn.
        disposables += oktaHelper.isLoggedIn()
            .subscribeOn(rxSchedulers.ioScheduler())
            .observeOn(rxSchedulers.mainScheduler())
            .subscribeBy(
                onError = Timber::e,
                onSuccess = {
                    mutableState.value = currentState.copy(
                        isLoggedIn = it
                    )
                }
            )

        // Any Throwable from the provider, not only IO errors, becomes a null widget instead of
        // failing the coroutine.
        viewModelScope.launch(Dispatchers.IO) {
            val fdpWidget = try {
                fdpWidgetProvider(
                    "d4295d5f-5302-4d07-b997-4827ef59ef51",
                    "Match Centre"
                )
            } catch (throwable: Throwable) {
                null
            }

            withContext(Dispatchers.Main) {
                // The copy starts from currentState at write time on the main thread, so a login
                // update applied meanwhile is kept.
                mutableState.value = currentState.copy(
                    fdpWidget = fdpWidget
                )
            }
        }
    }

    data class ViewState(
        val liveVideoList: List<Article>? = null,
        val isLoggedIn: Boolean = false,
        val fdpWidget: FdpWidgetResult? = null
    )

    companion object
}

/**
 * Always builds a GarreMexViewModel whatever modelClass asks for, so the cast is unchecked.
 */
class GarreMexViewModelFactory(
    private val navigator: NavigationEventBus,
    private val bridgeRepo: BridgeArticleApi,
    private val rxSchedulers: SchedulerProvider,
    private val oktaHelper: OktaAuthRepository,
    private val fdpWidgetProvider: FdpWidgetProvider
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return GarreMexViewModel(
            navigator,
            bridgeRepo,
            rxSchedulers,
            oktaHelper,
            fdpWidgetProvider
        ) as T
    }
}
