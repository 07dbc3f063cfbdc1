/*
 * Drives the home screen: it watches sign-in state, decides when the feed must reload, loads it
 * and handles item clicks. Each auth state emission runs checkAuthAndLoad, which reads sign-in
 * status and remote config once. It then replaces any earlier ticker job with one that rebuilds
 * HomeParams from those values on every tick. loadFeed runs only when the new params differ from
 * currentParams, and results land in state as Resource values.
 */
package com.cysanix.ecb.ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.AnalyticsTracker
import app.ContentSource
import app.LinkResolver
import app.Navigator
import app.OktaHelper
import app.OpenArticle
import auth.AuthRepository
import bridgesource.BridgeDataSource
import com.cysanix.ecb.config.data.api.models.ApiRemoteConfig
import configfetch.awaitConfig
import content.ContentRepository
import coroutines.DispatcherProvider
import coroutines.TickerUnit
import coroutines.tickerFlow
import flowext.mapData
import flowtiming.debounceResult
import homeitems.HomeItem
import homelayout.defaultHomeLayout
import homeui.HomeParams
import homeui.HomeState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.await
import newsletter.NewsletterRepository
import notifications.NotificationsRepository
import prefs.PrefsManager
import remoteconfig.RemoteConfigDataSource
import repos.FavouritesRepository
import repos.SubscriptionRepository
import repos.VideoRepository
import resource.Resource

class HomeViewModel(
    private val navigator: Navigator,
    private val linkResolver: LinkResolver,
    private val oktaHelper: OktaHelper,
    private val authRepository: AuthRepository,
    private val bridgeDataSource: BridgeDataSource,
    private val contentSource: ContentSource,
    private val contentRepository: ContentRepository,
    private val prefsManager: PrefsManager,
    private val subscriptionRepository: SubscriptionRepository,
    private val favouritesRepository: FavouritesRepository,
    private val videoRepository: VideoRepository,
    private val newsletterRepository: NewsletterRepository,
    private val notificationsRepository: NotificationsRepository,
    private val remoteConfigDataSource: RemoteConfigDataSource,
    private val dispatchers: DispatcherProvider,
    private val analyticsTracker: AnalyticsTracker,
    private val screenName: String,
): ViewModel() {
    /**
     * Params the feed was last loaded with; null until the first tick, and passed as-is to
     * getHomeFeed.
     */
    private var currentParams: HomeParams? = null

    /**
     * Ticker collection from the latest auth check, kept so a newer check can cancel it.
     */
    private var configJob: Job? = null

    private val mutableState = MutableStateFlow(HomeState(null, defaultHomeLayout(), null, false, emptyList()))
    val state: StateFlow<HomeState> = mutableState.asStateFlow()

    private val mutableEvents = MutableSharedFlow<Any>()
    val events: SharedFlow<Any> = mutableEvents.asSharedFlow()

    /**
     * Each auth state change from the Rx stream re-runs the auth and config check while the
     * ViewModel lives.
     */
    init {
        oktaHelper.authState.asFlow()
            .onEach { checkAuthAndLoad() }
            .launchIn(viewModelScope)
    }

    private suspend fun checkAuthAndLoad() {
        // Both values are read once and captured by the ticker below, so every tick reuses them
        // until the next auth emission.
        val mIsAuthenticated = oktaHelper.isSignedIn().await()
        val config: ApiRemoteConfig = remoteConfigDataSource.awaitConfig()
        // Cancelling first keeps an older ticker from comparing and loading with stale values
        // alongside the new one.
        configJob?.cancel()
        // re-evaluate the feed parameters every 30 units after an initial delay of 30
        configJob = tickerFlow(30, TickerUnit.SECONDS, 30)
            .map { HomeParams(mIsAuthenticated, config) }
            .onEach { params ->
                if (currentParams != params) {
                    // Stored before loadFeed because loadFeed reads currentParams for its request.
                    currentParams = params
                    loadFeed()
                }
            }
            .launchIn(viewModelScope)
    }

    fun loadFeed() {
        // The content refresh runs on io in parallel and is not awaited by the feed load below.
        viewModelScope.launch(dispatchers.io) {
            contentRepository.refresh()
        }
        // Snapshot of the feed data shown now, so Loading and Error keep showing it.
        val currentContent = state.value.feed?.data
        val loadItems = suspend { bridgeDataSource.getHomeFeed(currentParams) }
        // flowOn moves the fetch, loading, error and debounce steps onto io, while the onEach
        // state update stays on viewModelScope's dispatcher.
        flow { emit(Resource.Success(loadItems())) }
            .onStart { emit(Resource.Loading(currentContent)) }
            .catch { emit(Resource.Error(it, currentContent)) }
            .debounceResult(250L)
            .flowOn(dispatchers.io)
            .onEach { result -> mutableState.update { it.copy(feed = result) } }
            .launchIn(viewModelScope)
    }

    fun onItemClicked(item: HomeItem) {
        // A video item is tracked as latest_video_carousel, any other as
        // latest_headlines__article.
        val event = if (item.isVideo) "latest_video_carousel" else "latest_headlines__article"
        val id = item.id
        analyticsTracker.trackEvent(event, "button_pressed", id)
        navigator.navigate(OpenArticle(id))
    }

    fun resetState() {
        // Passes the feed through mapData with an identity mapping; a null feed stays null.
        mutableState.update { state ->
            state.copy(feed = state.feed?.mapData { it })
        }
    }
}
