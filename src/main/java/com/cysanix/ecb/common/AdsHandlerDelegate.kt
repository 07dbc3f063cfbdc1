/*
 * Supplies a fragment with an AdViewCache whose ad views follow the fragment's view lifecycle.
 * When the fragment is created, it observes viewLifecycleOwnerLiveData. For each view lifecycle it
 * receives, it adds an observer that resumes, pauses and destroys every cached ad view along with
 * that lifecycle. RemoteException from those calls is logged and not rethrown. After destroy, the
 * cache's map is swapped for an empty one, so views from a torn-down hierarchy are not reused with
 * the next view.
 */
package com.cysanix.ecb.common

import android.os.RemoteException
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.alerts.AdViewCache
import timber.log.Timber
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class AdsHandlerDelegate(private val fragment: Fragment) : ReadOnlyProperty<Fragment, AdViewCache> {

    /**
     * One cache per delegate, shared across all of the fragment's successive view lifecycles.
     */
    private val adsHandler: AdViewCache? = AdViewCache()

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // Observing with the fragment as owner keeps this alive for the fragment's whole
                // life, so each new view lifecycle owner gets its own lifecycle observer.
                fragment.viewLifecycleOwnerLiveData.observe(fragment, Observer {
                    it.lifecycle.addObserver(object : DefaultLifecycleObserver {
                        override fun onCreate(owner: LifecycleOwner) {
                        }

                        override fun onResume(owner: LifecycleOwner) {
                            // Copied to a local so the nullable property can be smart-cast inside
                            // the loop.
                            val adsHandler = adsHandler
                            if (adsHandler != null) {
                                for (bannerView in adsHandler.getAllAdViews()) {
                                    // Resumes each banner; remote failures are only logged
                                    val adViewDelegate = bannerView.view
                                    try {
                                        adViewDelegate.resume()
                                    } catch (e: RemoteException) {
                                        Timber.w(e, "#007 Could not call remote method.")
                                    }
                                }
                            }
                        }

                        override fun onPause(owner: LifecycleOwner) {
                            val adsHandler = adsHandler
                            if (adsHandler != null) {
                                for (bannerView in adsHandler.getAllAdViews()) {
                                    val adViewDelegate = bannerView.view
                                    try {
                                        adViewDelegate.pause()
                                    } catch (e: RemoteException) {
                                        Timber.w(e, "#007 Could not call remote method.")
                                    }
                                }
                            }
                        }

                        // Ad views are destroyed before the map is cleared; clearing first would
                        // leave them undestroyed.
                        override fun onDestroy(owner: LifecycleOwner) {
                            val adsHandler = adsHandler
                            if (adsHandler != null) {
                                for (bannerView in adsHandler.getAllAdViews()) {
                                    val adViewDelegate = bannerView.view
                                    try {
                                        adViewDelegate.destroy()
                                    } catch (e: RemoteException) {
                                        Timber.w(e, "#007 Could not call remote method.")
                                    }
                                }
                            }

                            this@AdsHandlerDelegate.adsHandler?.adViews = mutableMapOf()
                        }
                    })
                })
            }
        })
    }

    /**
     * Returns the held cache. Only if that field were null would it throw, when the view lifecycle
     * is below INITIALIZED (DESTROYED). Otherwise it would return a new cache that no lifecycle
     * observer tracks.
     */
    override fun getValue(thisRef: Fragment, property: KProperty<*>): AdViewCache {
        return adsHandler
                ?: if (fragment.viewLifecycleOwner.lifecycle.currentState < Lifecycle.State.INITIALIZED) {
                    error("Should not attempt to get AdsHandler when Fragment views are destroyed.")
                } else {
                    AdViewCache()
                }
    }
}
