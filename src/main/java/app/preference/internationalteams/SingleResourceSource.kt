/*
 * Adapts a Single into an Observable source of Resource values: each subscription builds an
 * anonymous SimpleResource bound to that emitter with io and main-thread schedulers, and its
 * getData supplies the wrapped single.
 */
package app.preference.internationalteams

import com.cysanix.network.core.resource.Resource
import com.cysanix.network.core.resource.SimpleResource
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SingleResourceSource<T>(
    private val single: Single<T>
) : ObservableOnSubscribe<Resource<T>> {

    override fun subscribe(emitter: ObservableEmitter<Resource<T>>) {
        object : SimpleResource<T>(
            null, emitter,
            Schedulers.io(), AndroidSchedulers.mainThread()
        ) {
            override fun getData(): Single<T> = single
        }
    }
}
