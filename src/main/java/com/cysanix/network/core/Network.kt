/*
 * Keeps a second, companion-level network setup that needs no init call. The first call to
 * getService, getImageLoader or initialiseClient builds one OkHttp client from the context it is
 * given, and later calls reuse that client. Retrofit instances are cached per base URL, and one
 * Picasso instance is built on first request.
 */
package com.cysanix.network.core

import android.content.Context
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File

class Network {

  companion object {

    private val retrofits = mutableMapOf<String, Retrofit>()
    private var client: OkHttpClient? = null
    private var picasso: Picasso? = null
    /**
     * Interceptors take effect only if added before the client exists. Once the client is built,
     * new ones are stored but never applied.
     */
    private val interceptors: MutableList<Interceptor> = mutableListOf()

    /**
     * Read only when the Picasso instance is first built.
     */
    var debug: Boolean = false

    fun <T> getService(context: Context, url: String, clazz: Class<T>): T {
      initialiseClient(context)
      val retrofit = retrofits.getOrPut(key = url) {
        Retrofit.Builder()
            .baseUrl(url)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
      }

      return retrofit.create(clazz)
    }

    fun getImageLoader(context: Context): Picasso {
      initialiseClient(context)
      if (picasso == null) {
        // Built with the context of the first caller; contexts passed in later calls are ignored.
        picasso = Picasso.Builder(context).apply {
          this.downloader(OkHttp3Downloader(client))
          indicatorsEnabled(debug)
        }.build()
      }

      return picasso!!
    }

    fun addInterceptor(interceptor: Interceptor) {
      interceptors.add(interceptor)
    }

    fun initialiseClient(context: Context): OkHttpClient {
      // The context supplies the cache directory only on this first build.
      if (client == null) {
        val cacheDirectory = File(context.cacheDir, "OkHttpCache")
        val cacheSize = 50.0 * 1024.0 * 1024.0
        val cache = Cache(cacheDirectory, cacheSize.toLong())
        client = OkHttpClient.Builder()
          .cache(cache)
          // Add custom interceptors
          .apply { interceptors.forEach { this.addInterceptor(it) } }
          .build()
      }

      return client as OkHttpClient
    }
  }
}
