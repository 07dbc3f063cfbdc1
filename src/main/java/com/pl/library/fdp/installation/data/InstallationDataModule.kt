/*
 * Builds an InstallationRepository from nested stores: a file store on Installation.json in the
 * app's files directory, a JSON store that pairs it with a Moshi-backed parser, and a cached store
 * that pairs that with an in-memory cache. Each call builds fresh stores, but the memory cache is
 * created once and reused, so every repository made here shares it.
 */
package com.pl.library.fdp.installation.data

import android.content.Context
import app.installation.repository.InstallationRepositoryImpl
import app.installation.data.InstallationCachedStore
import app.installation.data.InstallationJsonParser
import app.installation.data.InstallationJsonStore
import app.installation.data.InstallationMemoryCache
import com.pl.library.fdp.config.FdpConfig
import com.pl.library.fdp.data.SharedDataModule
import com.pl.library.fdp.data.parsers.JsonParser
import com.pl.library.fdp.data.storage.DataStore
import com.pl.library.fdp.data.storage.MemoryCache
import com.pl.library.fdp.data.storage.SystemFileStore
import com.pl.library.fdp.installation.data.entities.Installation
import com.pl.library.fdp.installation.data.repositories.InstallationRepository
import com.pl.library.fdp.services.SharedServicesModule
import java.io.File

/**
 * Dependency creator for installation data
 */
internal object InstallationDataModule {

  // installation
  private var installationCache: MemoryCache<Installation>? = null

  /**
   * The file name is fixed, so every store built here reads and writes the same file.
   */
  private fun provideInstallationFileStore(context: Context): DataStore<String> =
    SystemFileStore(File(context.filesDir, "Installation.json"))

  private fun provideInstallationJsonStore(context: Context): DataStore<Installation> =
    InstallationJsonStore(
      provideInstallationFileStore(context),
      provideInstallationParser()
    )

  /**
   * The first call creates the cache and keeps it; later calls get that same instance instead of a
   * new empty one.
   */
  private fun provideInstallationMemoryCache(): MemoryCache<Installation> =
    installationCache ?: InstallationMemoryCache().also { installationCache = it }

  /**
   * A new parser and Moshi adapter for Installation are built on each call.
   */
  private fun provideInstallationParser(): JsonParser<Installation> {
    val jsonAdapter = SharedDataModule.provideMoshi().adapter(Installation::class.java)
    return InstallationJsonParser(jsonAdapter)
  }

  private fun provideInstallationStore(context: Context): DataStore<Installation> =
    InstallationCachedStore(
      provideInstallationJsonStore(context),
      provideInstallationMemoryCache()
    )

  /**
   * The repository also gets a new system service and a logging service built from config.
   */
  fun provideInstallationRepo(context: Context, config: FdpConfig): InstallationRepository =
    InstallationRepositoryImpl(
      provideInstallationStore(context),
      SharedServicesModule.provideSystemService(),
      SharedServicesModule.provideLoggingService(config)
    )
}
