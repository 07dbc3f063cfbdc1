/*
 * Backs the video list screen: it loads a featured video, the video collections and an FDP widget,
 * then publishes them as one ViewState through LiveData. At construction it subscribes to the
 * login stream. loadVideos first reads the login state, then zips the three loads and wraps the
 * result in a Resource stream via SingleResourceSource and SingleResource. onVideoClicked decides
 * whether a tap opens sign-in, raises a consent prompt, opens an external item or opens an
 * article.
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
import app.bridge.content.BridgeArticleApi
import app.bridge.service.BridgeServices
import app.content.ContentCollection
import app.content.ContentItem
import app.core.DisposableViewModel
import app.core.ValueHolder
import app.core.event.Event
import app.articles.mapper.ArticleMapper
import com.cysanix.bridge.core.domain.models.Article
import app.prefs.PreferencesStore
import app.ui.extensions.debounceLoadingResponse
import com.cysanix.network.core.resource.Resource
import com.cysanix.network.core.resource.SimpleResource
import com.cysanix.network.core.resource.transformData
import com.pl.library.fdp.core.widgets.FdpWidgetProvider
import com.pl.library.fdp.core.widgets.FdpWidgetResult
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.rxSingle
import timber.log.Timber

class VideosViewModel(
        internal val navigator: NavigationEventBus,
        internal val bridgeDataSource: BridgeArticleApi,
        internal val prefsManager: PreferencesStore,
        private val fdpWidgetProvider: FdpWidgetProvider,
        private val rxSchedulers: SchedulerProvider,
        private val oktaHelper: OktaAuthRepository,
) : DisposableViewModel() {

    // The body keeps the next line's `data` from being read as the companion's name.
    companion object {}

    /**
     * Every field defaults to null, so the screen first renders with no featured video, no
     * collections and no widget; videoCollections is a Resource, so it can carry a loading or
     * error status as well as data.
     */
    data class ViewState(
            val featuredVideo: ContentItem? = null,
            val videoCollections: Resource<List<ContentCollection>>? = null,
            val fdpWidget: FdpWidgetResult? = null,
    )

    sealed class ViewEvent {
        /**
         * Posted by onVideoClicked when a playable video still needs consent, and carries the
         * tapped item.
         */
        data class VideoConsentPromptEvent(val videoItem: ContentItem) : ViewEvent()
    }

    class Factory(
            private val navigator: NavigationEventBus,
            private val prefsManager: PreferencesStore,
            private val fdpWidgetProvider: FdpWidgetProvider,
            private val rxSchedulers: SchedulerProvider,
            private val oktaHelper: OktaAuthRepository
    ) :
            ViewModelProvider.Factory {
        /**
         * Returns a VideosViewModel whatever modelClass is requested, built with the shared Bridge
         * repository as its article source, through an unchecked cast to T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return VideosViewModel(
                    navigator,
                    BridgeServices.getRepository(),
                    prefsManager,
                    fdpWidgetProvider,
                    rxSchedulers,
                    oktaHelper
            ) as T
        }
    }

    /**
     * Starts with a default ViewState, so the value is non-null from the start; requireViewState
     * depends on this.
     */
    internal val viewStateLiveData = MutableLiveData(ViewState())
    val viewState: LiveData<ViewState> = viewStateLiveData
    /**
     * Later writes only store copies of the current state, so the value never becomes null and
     * checkNotNull does not throw.
     */
    internal val requireViewState: ViewState
        get() = checkNotNull(viewStateLiveData.value)

    private val consentPromptLiveData = MutableLiveData<Event<ViewEvent>>()
    val consentPrompt: LiveData<Event<ViewEvent>> = consentPromptLiveData

    init {
        // Runs for the ViewModel's lifetime and is released with the other disposables; login
        // changes are handled on the main scheduler.
        oktaHelper.observeIsLoggedIn()
                .subscribeOn(rxSchedulers.ioScheduler())
                .observeOn(rxSchedulers.mainScheduler())
                .subscribeBy(onError = Timber::e, onNext = LoginStateObserver(this))
                .addTo(disposables)
    }

    /** The featured article as a video item; shouldDefaultToPremium shows it locked (premium) until sign-in. */
    private fun Article.asVideoItem(shouldDefaultToPremium: Boolean = false): ContentItem =
            ArticleMapper.toArticleItem(this, true, prefsManager.hasBbcVideoConsent())
                    .let { if (shouldDefaultToPremium) it.copy(isPremium = true, isLocked = true) else it }

    /**
     * Reads the login state once, then runs the three loads together; the zipped Triple is emitted
     * as a Resource, and every emission replaces all three view-state fields at once.
     */
    fun loadVideos(bridgeClientId: String) {
        // Featured video, video collections and FDP widget are loaded together once the login state is known
        val single = oktaHelper.isLoggedIn().flatMap { isLoggedIn ->
            Singles.zip(
                    bridgeDataSource.getCmsArticles(
                                    bridgeClientId,
                                    null,
                                    null,
                                    null,
                                    "e09dc464-d8f0-440e-aa72-8f7715b6ab1c",
                                    null,
                                    null,
                                    null,
                                    null,
                                    0,
                                    1,
                                    null,
                            )
                            .map { articles ->
                                val article = articles.firstOrNull()

                                // Only the first article of the result is used; an empty list
                                // produces ValueHolder(null), so featuredVideo is cleared rather
                                // than the zip failing.
                                if (article != null) {
                                    // For example, a blocked article with isLoggedIn false is
                                    // shown premium and locked, while the same article after
                                    // sign-in is mapped normally.
                                    if (article.blocked && !isLoggedIn) {
                                        ValueHolder(article.asVideoItem(shouldDefaultToPremium = true))
                                    } else {
                                        ValueHolder(article.asVideoItem())
                                    }
                                } else {
                                    ValueHolder(null)
                                }
                            },
                    bridgeDataSource.getCategories(
                                    clientId = bridgeClientId,
                                    flatten = true,
                            )
                            .flatMap(CategoryChildrenMapper(this, bridgeClientId, isLoggedIn)),
                    rxSingle {
                        // An error from the widget provider becomes ValueHolder(null), so a failed
                        // widget leaves fdpWidget null without failing the other two loads.
                        ValueHolder<FdpWidgetResult?>(fdpWidgetProvider.invoke("b51b12f5-5754-4ea8-9bd5-538776c3a10d", "Videos"))
                    }.onErrorReturn { ValueHolder(null) },
            )
        }
        // The element type must match the Triple order from the zip: featured item first,
        // collections second, widget third.
        Observable.create(
                SingleResourceSource<Triple<ValueHolder<ContentItem>, List<ContentCollection>, ValueHolder<FdpWidgetResult>>>(single)
        )
                .debounceLoadingResponse()
                .subscribeOn(rxSchedulers.ioScheduler())
                .observeOn(rxSchedulers.mainScheduler())
                .subscribeBy(
                        onError = Timber::e,
                        onNext = { resource ->
                            val featuredVideo = resource.data?.first?.value
                            viewStateLiveData.setValue(
                                    requireViewState.copy(
                                            featuredVideo = featuredVideo,
                                            videoCollections = resource.transformData { it.second } as Resource<List<ContentCollection>>?,
                                            fdpWidget = resource.data?.third?.value,
                                    ))
                        }
                )
                .addTo(disposables)
    }

    /**
     * The checks run in order: a locked item always goes to sign-in before consent is considered,
     * and a video needing consent never reaches external playback.
     */
    fun onVideoClicked(item: ContentItem) {
        if (item.isLocked) {
            navigator.post(OpenSignInAction)
            return
        }

        if (item.isOnlyVideo && item.sourceSystem != null && item.sourceSystemId != null &&
                        item.needsConsent) {
            // Sets the value directly rather than posting it, so this call is expected on the main
            // thread.
            consentPromptLiveData.value = Event(ViewEvent.VideoConsentPromptEvent(item))
            return
        }

        // For example, a video-only item with source system and id set and needsConsent false
        // opens as an external item; if either source field is null, it opens as an article by id.
        if (item.isOnlyVideo && item.sourceSystem != null && item.sourceSystemId != null) {
            navigator.post(
                    ExternalItem(
                    item.title,
                    item.sourceSystem,
                    item.sourceSystemId
            )
            )
        } else {
            navigator.post(ArticleSelected(item.id, item.title))
        }
    }

    /**
     * Adapts the untyped Single into an Observable of Resource<T> by building a SingleResource
     * around each subscriber's emitter.
     */
    class SingleResourceSource<T>(private val single: Single<*>) :
            ObservableOnSubscribe<Resource<T>> {
        override fun subscribe(emitter: ObservableEmitter<Resource<T>>) {
            // Uses the Rx io and Android main schedulers directly rather than rxSchedulers.
            SingleResource(emitter, Schedulers.io(), AndroidSchedulers.mainThread(), single)
        }
    }

    /**
     * Casts the emitter to Resource<Any>, so the element type is checked only by
     * SingleResourceSource's type argument.
     */
    class SingleResource(
            downstream: ObservableEmitter<*>,
            workScheduler: Scheduler,
            resultScheduler: Scheduler,
            private val source: Single<*>
    ) : SimpleResource<Any>(null, downstream as ObservableEmitter<Resource<Any>>, workScheduler, resultScheduler) {

        /**
         * Supplies the wrapped Single as the data source for SimpleResource.
         */
        override fun getData() = source as Single<Any>
    }
}
