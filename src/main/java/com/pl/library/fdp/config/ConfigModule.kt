/*
 * Assembles the store that supplies the library's FdpConfig. The store reads "Config.json" from
 * the app's files directory and parses it with a Moshi adapter for FdpConfig. That file-backed
 * JSON store is wrapped, together with an in-memory cache, in ConfigCachedStore. Each call builds
 * a new file store and parser, but all stores share a single memory cache.
 */
package com.pl.library.fdp.config

import android.content.Context
import com.pl.library.fdp.data.SharedDataModule
import com.pl.library.fdp.data.parsers.JsonParser
import com.pl.library.fdp.data.storage.DataStore
import com.pl.library.fdp.data.storage.MemoryCache
import com.pl.library.fdp.data.storage.SystemFileStore
import app.config.store.ConfigCachedStore
import app.config.store.ConfigJsonParser
import app.config.store.ConfigJsonStore
import app.config.store.ConfigMemoryCache
import java.io.File

/**
 * Property access point to obtain configuration for FDP SDK library from storage.
 */
internal object ConfigModule {

    private const val FILENAME = "Config.json"

    private lateinit var configCache: MemoryCache<FdpConfig>

    private fun provideConfigFileStore(context: Context): DataStore<String> =
        SystemFileStore(File(context.applicationContext.filesDir, FILENAME))

    private fun provideConfigParser(): JsonParser<FdpConfig> =
        ConfigJsonParser(SharedDataModule.provideMoshi().adapter(FdpConfig::class.java))

    private fun provideConfigMemoryCache(): MemoryCache<FdpConfig> {
        // The cache is created on the first call only; later calls return the same instance, so
        // every store from provideConfigStore shares it.
        if (!::configCache.isInitialized) {
            configCache = ConfigMemoryCache()
        }
        return configCache
    }

    private fun provideConfigJsonStore(context: Context): DataStore<FdpConfig> =
        ConfigJsonStore(provideConfigFileStore(context), provideConfigParser())

    fun provideConfigStore(context: Context): DataStore<FdpConfig> =
        ConfigCachedStore(
            provideConfigJsonStore(context),
            provideConfigMemoryCache()
        )
}
