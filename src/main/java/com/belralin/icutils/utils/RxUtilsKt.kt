/*
 * Runs work on the RxJava io scheduler with results delivered on the Android main thread, and
 * gives a Fragment a CompositeDisposable delegate that is cleared when its view lifecycle is
 * destroyed. The delegate observes viewLifecycleOwnerLiveData and moves its lifecycle observer to
 * each new view owner, so one container serves every view the Fragment creates.
 */
package com.belralin.icutils.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * The block runs only on subscription; its result or thrown exception reaches subscribers on the
 * main thread.
 */
fun <T> ioSingle(block: () -> T): Single<T> =
    Single.fromCallable(block).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun Fragment.lifecycleDisposable(): ReadOnlyProperty<Fragment, CompositeDisposable> {
    return object : ReadOnlyProperty<Fragment, CompositeDisposable>,
        LifecycleObserver {
        private var lifecycleOwner: LifecycleOwner? = null

        private val disposables = CompositeDisposable()

        init {
            viewLifecycleOwnerLiveData.observe(this@lifecycleDisposable, Observer { newLifecycleOwner ->
                val prevLifecycleOwner = lifecycleOwner
                // Repeated owners are skipped; a null owner after view destruction only detaches
                // from the previous one.
                if (prevLifecycleOwner != newLifecycleOwner) {
                    if (prevLifecycleOwner != null) {
                        prevLifecycleOwner.lifecycle.removeObserver(this)
                    }
                    lifecycleOwner = newLifecycleOwner
                    if (newLifecycleOwner != null) {
                        newLifecycleOwner.lifecycle.addObserver(this)
                    }
                }
            })
        }

        override fun getValue(thisRef: Fragment, property: KProperty<*>): CompositeDisposable {
            return disposables
        }

        /**
         * clear() disposes current subscriptions but keeps the container usable for the next view,
         * unlike dispose().
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() = disposables.clear()
    }
}
