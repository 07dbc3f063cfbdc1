/*
 * Loads the content of the article list screen and publishes it as a ViewState through LiveData.
 * loadArticles first reads whether the user is logged in, then zips two requests: one featured
 * article, and the articles of each child of one parent category, taken in CategoryOrderComparator
 * order and built into ContentCollections. ResourceEmitter turns that combined Single into an
 * Observable of Resource updates. These are observed on the main scheduler and copied into
 * mutableState. ViewModelFactory builds the view model with the article API taken from
 * BridgeServices.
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
import app.content.ContentCollection
import app.content.ContentItem
import app.core.DisposableViewModel
import app.core.ValueHolder
import app.prefs.PreferencesStore
import app.ui.extensions.debounceLoadingResponse
import com.cysanix.bridge.core.domain.models.BridgeCategory
import com.cysanix.network.core.resource.Resource
import com.cysanix.network.core.resource.SimpleResource
import com.cysanix.network.core.resource.transformData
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
import timber.log.Timber

/**
 * All subscriptions go into disposables from DisposableViewModel. Login state is watched from
 * construction, while article loading starts only when loadArticles is called.
 */
class ArticlesViewModel(
    internal val navigator: NavigationEventBus,
    private val bridgeDataSource: BridgeArticleApi,
    private val prefsManager: PreferencesStore,
    private val rxSchedulers: SchedulerProvider,
    private val oktaHelper: OktaAuthRepository
) : DisposableViewModel() {
    /**
     * This is a named Function1 so it can be passed directly as onError. It only logs the
     * throwable, so a failed load leaves the last published state as it was.
     */
    object ErrorLogger : Function1<Throwable, Unit> {
        override fun invoke(error: Throwable) {
            Timber.e(error)
        }
    }

    // Resource that loads the data of the owning emitter's single
    private class BridgeResource<T>(
        private val source: ResourceEmitter<T>,
        emitter: ObservableEmitter<Resource<T>>,
        scheduler: Scheduler,
        scheduler1: Scheduler
    ) : SimpleResource<T>(
        null,
        emitter,
        scheduler,
        scheduler1
    ) {
        /**
         * Supplies the Single built in loadArticles, read from the ResourceEmitter that created
         * this resource.
         */
        override fun getData(): Single<T> = source.single
    }

    private class ResourceEmitter<T> constructor(
        val single: Single<T>
    ) : ObservableOnSubscribe<Resource<T>> {

        /**
         * Runs once per subscriber of Observable.create. Each subscription builds a fresh
         * BridgeResource with the io and main-thread schedulers, and the instance is not stored
         * here.
         */
        override fun subscribe(emitter: ObservableEmitter<Resource<T>>) {
            val io: Scheduler = Schedulers.io()
            val mainThread: Scheduler = AndroidSchedulers.mainThread()
            BridgeResource(
                this,
                emitter,
                io,
                mainThread
            )
        }

    }

    /**
     * featuredArticle is null until an article has loaded or when none was returned.
     * articleCollections holds the whole Resource rather than only its list, so its status travels
     * with the data.
     */
    data class ViewState(
        val featuredArticle: ContentItem? = null,
        val articleCollections: Resource<List<ContentCollection>>? = null
    )

    /**
     * Starts with an empty ViewState so that requireNotNull in currentState holds before any load
     * finishes.
     */
    internal val mutableState = MutableLiveData<ViewState>(ViewState())

    /**
     * Passes this view model to LoginStateObserver for each login-state change, delivered on the
     * main scheduler. Errors on that stream are only logged.
     */
    init {
        oktaHelper
            .observeIsLoggedIn()
            .observeOn(rxSchedulers.mainScheduler())
            .subscribeBy(
                onNext = LoginStateObserver(this),
                onError = ThrowableLogger
            )
            .addTo(disposables)
    }

    val state: LiveData<ViewState> = mutableState

    /**
     * Serves as the base for copy() in loadArticles, so each update replaces only the fields it
     * sets.
     */
    internal val currentState: ViewState
        get() = requireNotNull(mutableState.value)

    /**
     * Each call starts its own subscription, added to disposables. Every Resource emission sets
     * featuredArticle and articleCollections together. An emission without data sets
     * featuredArticle to null, because resource.data?.first?.value is null.
     */
    fun loadArticles(bridgeClientId: String) {
        // Singles.zip emits one Pair only after both requests succeed, and fails if either one
        // fails. The featured article is wrapped in ValueHolder because an RxJava Single cannot
        // emit null, while firstOrNull yields null when nothing is returned. The categories branch
        // errors if no category has the fixed parent id, because first throws. Otherwise the
        // parent's children are sorted, and each child gets its own request and mapping. An empty
        // child list is returned directly instead of being zipped.
        Observable.create(
            ResourceEmitter(
                oktaHelper
                    .isLoggedIn()
                    .flatMap { loggedIn ->
                        Singles.zip(
                            bridgeDataSource
                                .getCmsArticles(
                                    bridgeClientId,
                                    null,
                                    null,
                                    null,
                                    "50696ac5-58d1-404f-92a4-e47d4c9faeb9",
                                    null,
                                    null,
                                    null,
                                    null,
                                    0,
                                    1,
                                    null
                                )
                                .map { article ->
                                    ValueHolder(article.firstOrNull()?.let { item ->
                                        ArticleMapper.toArticleItem(
                                            item,
                                            loggedIn,
                                            prefsManager.hasBbcVideoConsent()
                                        )
                                    })
                                },
                            bridgeDataSource
                                .getCategories(bridgeClientId, true)
                                .flatMap { categories ->
                                    categories
                                        .first { category ->
                                            category.id == "58352c57-947b-4a84-82c0-c7d2bfdb6b9e"
                                        }
                                        .children.orEmpty()
                                        .sortedWith(CategoryOrderComparator())
                                        .map { category ->
                                            bridgeDataSource
                                                .getCmsArticles(
                                                    bridgeClientId,
                                                    null,
                                                    null,
                                                    null,
                                                    category.id,
                                                    null,
                                                    null,
                                                    null,
                                                    null,
                                                    0,
                                                    4,
                                                    null
                                                )
                                                .map { items ->
                                                    items.map { article ->
                                                        ArticleMapper.toArticleItem(
                                                            article,
                                                            loggedIn,
                                                            prefsManager.hasBbcVideoConsent()
                                                        )
                                                    }
                                                }
                                                .map { items ->
                                                    Pair(category, items)
                                                }
                                        }
                                        .let { sources ->
                                            if (sources.isEmpty()) Single.just(emptyList<ContentCollection>()) else Single.zip(sources) { array ->
                                                array
                                                    .map { item ->
                                                        val pair = item as? Pair<BridgeCategory, List<ContentItem>>
                                                        // Single.zip hands over its results as an untyped
                                                        // array, hence the cast. An entry that is not a Pair
                                                        // gives a null pair, and the collection then falls
                                                        // back to an empty title, a null categoryId and no
                                                        // content.
                                                        val category = pair?.first
                                                        // Collections keep the sorted child order because
                                                        // zip keeps source order. For example, children
                                                        // ranked 3, 1 and 2 come out as ranks 1, 2 and 3.
                                                        ContentCollection(
                                                            title = category?.text ?: "",
                                                            categoryId = category?.id,
                                                            content = pair?.second ?: emptyList()
                                                        )
                                                    }
                                            }
                                        }
                                }
                        )
                    }
            )
        )
            .debounceLoadingResponse()
            .observeOn(rxSchedulers.mainScheduler())
            .subscribeBy(
                onNext = { resource ->
                    currentState.copy(
                        featuredArticle = resource.data?.first?.value,
                        articleCollections = resource.transformData { pair ->
                            pair.second
                        }
                    ).also { newState ->
                        mutableState.value = newState
                    }
                },
                onError = ErrorLogger
            )
            .addTo(disposables)
    }

    /**
     * Creates an ArticlesViewModel for any requested class. The article API comes from
     * BridgeServices.getRepository() rather than from a factory argument.
     */
    class ViewModelFactory(
        private val navigator: NavigationEventBus,
        private val prefsManager: PreferencesStore,
        private val rxSchedulers: SchedulerProvider,
        private val oktaHelper: OktaAuthRepository
    ) : ViewModelProvider.Factory {
        /**
         * modelClass is not consulted, and the result is cast to T unchecked.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            ArticlesViewModel(
                navigator,
                BridgeServices.getRepository(),
                prefsManager,
                rxSchedulers,
                oktaHelper
            ) as T
    }
}
