/*
 * Holds one process-wide network setup. init stores the application and interceptors, builds a
 * shared OkHttp client with a disk cache, and updates the security provider. getService and
 * imageLoader both check that init ran, then reuse that client: Retrofit instances are cached per
 * base URL, and a single Picasso instance is built lazily. Calling init again replaces the default
 * client, but Retrofit and Picasso objects that already exist keep the client they were given.
 */
package com.cysanix.network.core

import android.annotation.SuppressLint
import android.app.Application
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber
import java.io.File

object ICNetwork {

  /**
   * Keyed by base URL; each entry is built once and then reused.
   */
  private val retrofits = mutableMapOf<String, Retrofit>()

  private lateinit var app: Application
  private lateinit var interceptors: List<Interceptor>

  private lateinit var defaultClient: OkHttpClient

  @SuppressLint("StaticFieldLeak")
  private var picasso: Picasso? = null
  private var imageIndicatorEnabled: Boolean = false

  /**
   * Built on first access and reads imageIndicatorEnabled at that moment, so later changes to the
   * flag have no effect.
   */
  val imageLoader: Picasso
    get() {
      applyPreconditions()
      if (picasso == null) {
        picasso = Picasso.Builder(app.applicationContext).apply {
          this.downloader(OkHttp3Downloader(defaultClient))
          indicatorsEnabled(imageIndicatorEnabled)
        }.build()
      }

      return picasso!!
    }

  /**
   * The client argument matters only when no Retrofit exists yet for url. Later calls with the
   * same url get the cached instance with its original client.
   */
  fun <T> getService(url: String, clazz: Class<T>, client: OkHttpClient? = null): T {
    applyPreconditions()
    val okHttpClient = client ?: defaultClient
    val retrofit = retrofits.getOrPut(key = url) {
      Retrofit.Builder()
        .baseUrl(url)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
    }

    return retrofit.create(clazz)
  }

  fun init(app: Application, imageIndicatorEnabled: Boolean = false, interceptors: List<Interceptor> = listOf()) {
    this.app = app
    this.imageIndicatorEnabled = imageIndicatorEnabled
    this.interceptors = interceptors
    // app and interceptors must be assigned before this line, since getDefaultClient reads both.
    defaultClient = getDefaultClient()

    // Apply this to ensure that the GooglePlayServices security provider is installed
    disableSSLV3ForPreAndroid5Devices(app)
  }

  private fun applyPreconditions() {
    // Only app is checked; init assigns it before building defaultClient, which the callers then
    // read.
    if (!::app.isInitialized) {
      throw IllegalArgumentException("Must call ICNetwork.init() to perform any network operations")
    }
  }

  private fun disableSSLV3ForPreAndroid5Devices(application: Application) {
    // A failure to update the provider is logged and ignored, so init still completes.
    try {
      ProviderInstaller.installIfNeeded(application)
    } catch (e: GooglePlayServicesRepairableException) {
      Timber.d("Google Play Services not installed up-to-date, or enabled.")
    } catch (e: GooglePlayServicesNotAvailableException) {
      Timber.d("Google Play Services not available.")
    }
  }

  private fun getDefaultClient(): OkHttpClient {
    val cacheDirectory = File(app.cacheDir, "OkHttpCache")
    // 50 × 1024 × 1024 = 52,428,800 bytes, or 50 MiB.
    val cacheSize = 50.0 * 1024.0 * 1024.0
    val cache = Cache(cacheDirectory, cacheSize.toLong())
    // Interceptors are added in list order, so the first one in the list runs first on each
    // request.
    return OkHttpClient.Builder()
      .cache(cache)
      // Add custom interceptors
      .apply { interceptors.forEach { this.addInterceptor(it) } }
      .build()
  }
}
