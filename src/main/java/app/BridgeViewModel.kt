/*
 * Keeps article results for the bridge screen in LiveData, keyed by strings the caller chooses.
 * fetchContent gets a token from BridgeUi and prefixes it. It then requests articles on the io
 * scheduler and delivers them on the ui scheduler. The Single is wrapped into an Observable of
 * Resource values through NetworkBoundResource, and each emission is merged into viewState under
 * the key. Subscriptions go into the inherited disposables.
 */
package app

import androidx.lifecycle.MutableLiveData
import app.network.resource.NetworkBoundResource
import app.network.resource.Resource
import app.bridge.content.BridgeArticleApi
import app.core.DisposableViewModel
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

class BridgeViewModel internal constructor(
    val bridgeRepository: BridgeArticleApi,
    val ioScheduler: Scheduler,
    val ui: Scheduler,
) : DisposableViewModel() {

    val viewState = MutableLiveData(BridgeViewState())

    /**
     * viewState starts as an empty BridgeViewState, so this throws only if null is later set.
     */
    fun requireState(): BridgeViewState = viewState.value ?: throw IllegalArgumentException("Required value was null.")

    fun fetchContent(
        key: String,
        clientId: String,
        articleId: String,
        category: String?,
        forceRefresh: Boolean
    ) {
        // getAuthToken runs eagerly, so a missing authHandler throws ParseException here, before
        // any subscription.
        val single = BridgeUi.getAuthToken()
            .map(AuthTokenMapper.instance)
            .flatMap { authToken ->
                bridgeRepository.getArticles(clientId, articleId, authToken, category, forceRefresh)
            }
            .subscribeOn(ioScheduler)
            .observeOn(ui)
        // Each emitted Resource replaces only the entry for key, and other keys keep their
        // entries.
        Observable.create(SingleWrapper(single))
            .subscribeBy(
                onError = ErrorLogger,
                onNext = { viewState.setValue(requireState().withArticles(key, it)) }
            )
            .addTo(disposables)
    }

    object ErrorLogger : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            Timber.e(e)
        }
    }

    class SingleWrapper<T>(private val single: Single<T>) : ObservableOnSubscribe<Resource<T>> {
        override fun subscribe(emitter: ObservableEmitter<Resource<T>>) {
            @Suppress("UNCHECKED_CAST")
            object : NetworkBoundResource<T>(null as T, emitter) {
                override fun getData(): Single<T> = single
            }
        }
    }
}
