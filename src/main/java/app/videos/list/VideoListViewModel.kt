/*
 * Holds the state of a paged video list and turns taps into navigation or one-off events.
 * fetchVideos asks the article API for a page, pairs it with the current sign-in flag, maps each
 * article to a ContentItem and writes Resource updates into mutableViewState, merging pages as it
 * goes. A login stream started in init unlocks loaded items once the user signs in. Every
 * subscription is added to disposables, and the Rx callbacks that write state are observed on the
 * main scheduler.
 */
package app.videos.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.alerts.ArticleSelected
import app.alerts.ExternalItem
import app.alerts.NavigationEventBus
import app.alerts.OktaAuthRepository
import app.alerts.OpenSignInAction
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
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class VideoListViewModel(
    private val navigator: NavigationEventBus,
    private val bridgeDataSource: BridgeArticleApi,
    internal val prefsManager: PreferencesStore,
    private val rxSchedulers: SchedulerProvider,
    private val oktaHelper: OktaAuthRepository
) : DisposableViewModel() {

    val mutableViewState = MutableLiveData<ViewState>(ViewState())
    val viewState: LiveData<ViewState> = mutableViewState

    private val mutableEvents = MutableLiveData<Event<VideoEvent>>()
    val events: LiveData<Event<VideoEvent>> = mutableEvents

    /**
     * Throws only if the state has been set to null, because the LiveData starts with an empty
     * ViewState.
     */
    fun requireViewState() = mutableViewState.value
        ?: throw IllegalArgumentException("Required value was null.")

    /**
     * Listens to sign-in changes for the view model's lifetime. An error is logged and ends this
     * subscription, so later logins would no longer unlock items.
     */
    init {
        oktaHelper.observeIsLoggedIn().subscribeOn(rxSchedulers.ioScheduler())
            .observeOn(rxSchedulers.mainScheduler())
            .subscribeBy(
                onError = ThrowableLogger,
                onNext = LoginStateHandler(this)
            )
            .addTo(disposables)
    }

    /**
     * Loads page 0 with append = true, so the result replaces the current list instead of being
     * added to it.
     */
    fun refresh(bridgeClientId: String, config: VideosConfig) {
        fetchVideos(
            bridgeClientId = bridgeClientId,
            config = config,
            pageNumber = 0,
            append = true
        )
    }

    /**
     * pageNumber is zero based, and each request asks for PAGE_SIZE items. When append is false,
     * the new page is put after the videos already shown; when it is true, the page replaces them.
     */
    fun fetchVideos(
        bridgeClientId: String,
        config: VideosConfig,
        pageNumber: Int,
        append: Boolean
    ) {
        // The login flag is read only after the articles arrive, and the consent preference is
        // read per article while mapping, so both reflect the state at response time rather than
        // at call time.
        val videosSingle = bridgeDataSource.getCmsArticles(
            bridgeClientId,
            null,
            config.linkedIds,
            config.tags,
            config.categoryId,
            null,
            null,
            null,
            null,
            pageNumber,
            PAGE_SIZE,
            null
        )
            .flatMap { articles ->
                oktaHelper.isLoggedIn().map(LoggedInCombiner(articles))
            }
            .map { (articles, isLoggedIn) ->
                articles.map { ArticleMapper.toArticleItem(it, isLoggedIn, prefsManager.hasBbcVideoConsent()) }
            }
        // Wraps the request in a stream of Resource states
        Observable.create<Resource<List<ContentItem>>> { emitter ->
            object : SimpleResource<List<ContentItem>>(null, emitter, Schedulers.io(), AndroidSchedulers.mainThread()) {
                override fun getData(): Single<List<ContentItem>> = videosSingle
            }
        }
            .debounceLoadingResponse()
            .subscribeOn(rxSchedulers.ioScheduler())
            .observeOn(rxSchedulers.mainScheduler())
            .subscribeBy(
                onError = ErrorLogger,
                onNext = { videos ->
                    val dataToShow = if (append) videos.data else requireViewState().videos?.data.orEmpty() + videos.data.orEmpty()
                    mutableViewState.value = requireViewState().copy(
                        videos = videos.transformData(ConstantListFunction(dataToShow)),
                        showLoadMoreIndicator = pageNumber != 0 && videos.isLoading
                    )
                    if (pageNumber != 0 && videos.isError) {
                        mutableEvents.value = Event(VideoEvent.LoadErrorEvent)
                    }
                }
            ).addTo(disposables)
    }

    fun onVideoClicked(video: ContentItem) {
        // Branch order matters: a locked item always goes to sign-in, even when it also needs
        // consent, and consent is checked before external playback.
        when {
            video.isLocked -> navigator.post(event = OpenSignInAction)
            // Example: an only-video item with source system and id set and needsConsent true
            // raises a consent prompt instead of navigating.
            video.isOnlyVideo && video.sourceSystem != null && video.sourceSystemId != null && video.needsConsent -> mutableEvents.value =
                Event(VideoEvent.VideoConsentPromptEvent(video))
            // This is the same test as the consent branch without needsConsent, so it is reached
            // only when needsConsent is false. The title is sent as itemId.
            video.isOnlyVideo && video.sourceSystem != null && video.sourceSystemId != null -> {
                navigator.post(
                    event = ExternalItem(
                        itemId = video.title,
                        sourceSystem = video.sourceSystem,
                        sourceSystemId = video.sourceSystemId
                    )
                )
            }
            else -> navigator.post(event = ArticleSelected(articleId = video.id, title = video.title))
        }
    }

    /**
     * videos is null until the first response; the Resource carries loading and error flags along
     * with the list.
     */
    data class ViewState(
        val videos: Resource<List<ContentItem>?>? = null,
        val showLoadMoreIndicator: Boolean = false
    )

    sealed class VideoEvent {
        object LoadErrorEvent : VideoEvent()
        data class VideoConsentPromptEvent(val videoItem: ContentItem) : VideoEvent()
    }

    /**
     * Builds the view model whatever class is requested, taking the article API from
     * BridgeServices.getRepository() instead of a constructor argument. The unchecked cast relies
     * on modelClass being VideoListViewModel.
     */
    class ViewModelFactory(
        private val navigator: NavigationEventBus,
        private val prefsManager: PreferencesStore,
        private val rxSchedulers: SchedulerProvider,
        private val oktaHelper: OktaAuthRepository
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T = VideoListViewModel(
            navigator = navigator,
            bridgeDataSource = BridgeServices.getRepository(),
            prefsManager = prefsManager,
            rxSchedulers = rxSchedulers,
            oktaHelper = oktaHelper
        ) as T
    }

    companion object {
        /**
         * The number of items requested per page by fetchVideos.
         */
        private const val PAGE_SIZE = 25
    }

}
