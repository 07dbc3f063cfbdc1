/*
 * Keeps the article list state for a category and publishes it as LiveData, loading pages of
 * articles from the bridge API. Each page is mapped using the current login status and video
 * consent. The result is wrapped in a Resource stream, its loading responses are debounced, and on
 * the main scheduler it either replaces the held list or is appended to it. A one-shot error event
 * is raised only for failed pages after the first. A login-status subscription set up at
 * construction unlocks every held article once the user logs in.
 */
package app.articles.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.alerts.NavigationEventBus
import app.alerts.OktaAuthRepository
import app.alerts.SchedulerProvider
import app.articles.mapper.ArticleMapper
import app.bridge.content.BridgeArticleApi
import app.bridge.service.BridgeServices
import app.content.ContentItem
import app.core.DisposableViewModel
import app.core.event.Event
import app.prefs.PreferencesStore
import app.ui.extensions.debounceLoadingResponse
import com.cysanix.network.core.resource.Resource
import com.cysanix.network.core.resource.SimpleResource
import com.cysanix.network.core.resource.transformData
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class ArticleListViewModel(
    val navigator: NavigationEventBus,
    private val bridgeDataSource: BridgeArticleApi,
    private val prefsManager: PreferencesStore,
    private val rxSchedulers: SchedulerProvider,
    private val oktaHelper: OktaAuthRepository
) : DisposableViewModel() {
    /**
     * Starts with an empty ViewState rather than null, so currentState's requireNotNull holds from
     * the first call.
     */
    private val mutableState = MutableLiveData<ViewState>(ViewState())
    val state: LiveData<ViewState> = mutableState

    private val mutableEvent = MutableLiveData<Event<ViewEvent>>()
    val event: LiveData<Event<ViewEvent>> = mutableEvent

    init {
        // This stays subscribed until disposables are cleared. Only a true value acts: logging out
        // does not lock held articles again.
        oktaHelper.observeIsLoggedIn()
            .subscribeOn(rxSchedulers.ioScheduler())
            .observeOn(rxSchedulers.mainScheduler())
            .subscribeBy(
                onError = Timber::e,
                onNext = { isLoggedIn ->
                    if (isLoggedIn) {
                        // transformData keeps the resource's status and maps only its data. A null
                        // articles resource stays null.
                        val articlesWithoutPaywall = currentState().articles?.transformData { articleItems ->
                            articleItems.map { it.copy(isLocked = false) }
                        }
                        mutableState.value = currentState().copy(articles = articlesWithoutPaywall)
                    }
                }
            )
            .addTo(disposables)
    }

    private fun currentState(): ViewState {
        return requireNotNull(mutableState.value)
    }

    /**
     * Refreshing is page 0 with clearList true, so the held list is replaced, not extended.
     */
    fun refresh(bridgeClientId: String, categoryId: String) {
        fetchArticles(bridgeClientId, categoryId, 0, true)
    }

    fun fetchArticles(bridgeClientId: String, categoryId: String, page: Int, clearList: Boolean) {
        // Requests page `page` with a page size of 25. All other filter arguments are left null.
        val articles: Single<List<ContentItem>> = bridgeDataSource.getCmsArticles(
            bridgeClientId, null, null, null, categoryId, null, null, null, null, page, 25, null
        ).flatMap { articles ->
            oktaHelper.isLoggedIn()
                .map { Pair(articles, it) }
        }.map { (articles, isLoggedIn) ->
            articles.map { ArticleMapper.toArticleItem(it, isLoggedIn, prefsManager.hasBbcVideoConsent()) }
        }

        val source = SingleResourceSource(articles)

        Observable.create(source)
            .debounceLoadingResponse()
            .subscribeOn(rxSchedulers.ioScheduler()) // On IO scheduler
            // Deliver responses on the UI scheduler
            .observeOn(rxSchedulers.mainScheduler())
            .subscribeBy(
                onError = Timber::e,
                onNext = { response ->
                    val allArticles = if (!clearList) currentState().articles?.data.orEmpty() + response.data.orEmpty() else response.data
                    val showLoadMoreIndicator = page != 0 && response.isLoading
                    mutableState.value = currentState().copy(
                        articles = response.transformData { allArticles },
                        showLoadMoreIndicator = showLoadMoreIndicator
                    )
                    if (page != 0 && response.isError) mutableEvent.value = Event(ViewEvent.ErrorEvent)
                }
            )
            .addTo(disposables)
    }

    class ViewModelFactory(
        private val navigator: NavigationEventBus,
        private val prefsManager: PreferencesStore,
        private val rxSchedulers: SchedulerProvider,
        private val oktaHelper: OktaAuthRepository
    ) : ViewModelProvider.Factory {
        /**
         * The cast is unchecked: whatever modelClass is asked for, this factory always builds an
         * ArticleListViewModel.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ArticleListViewModel(
                navigator,
                BridgeServices.getRepository(),
                prefsManager,
                rxSchedulers,
                oktaHelper
            ) as T
        }
    }

    data class ViewState(
        val articles: Resource<List<ContentItem>>? = null,
        val showLoadMoreIndicator: Boolean = false
    )

    sealed class ViewEvent {
        object ErrorEvent : ViewEvent()
    }

    class SingleResourceSource(
        private val single: Single<List<ContentItem>>
    ) : ObservableOnSubscribe<Resource<List<ContentItem>>> {
        override fun subscribe(emitter: ObservableEmitter<Resource<List<ContentItem>>>) {
            // The anonymous SimpleResource is not stored. It is handed the emitter and both
            // schedulers, and getData gives it the prepared request.
            object : SimpleResource<List<ContentItem>>(
                null,
                emitter,
                Schedulers.io(),
                AndroidSchedulers.mainThread()
            ) {
                override fun getData(): Single<List<ContentItem>> {
                    return single
                }
            }
        }
    }
}
