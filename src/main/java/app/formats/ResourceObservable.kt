/*
 * Adapts a Single into an ObservableOnSubscribe that emits Resource values, with SimpleResource
 * supplying the Single as its data.
 */
package app.formats

import com.cysanix.network.core.resource.Resource
import com.cysanix.network.core.resource.SimpleResource
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class ResourceObservable<T>(
    private val single: Single<T>
) : ObservableOnSubscribe<Resource<T>> {

    override fun subscribe(emitter: ObservableEmitter<Resource<T>>) {
        // A new SimpleResource is built for each subscription, with that subscriber's emitter and
        // the io and main-thread schedulers.
        object : SimpleResource<T>(null, emitter, Schedulers.io(), AndroidSchedulers.mainThread()) {
            override fun getData(): Single<T> = single
        }
    }
}
