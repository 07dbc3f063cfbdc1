/*
 * Builds the identity repository on top of a layered store: an encrypted JSON file, a parser over
 * it, and an in-memory cache in front. Each call to provideIdentityRepo creates new repository,
 * store and file objects. The one memory cache is kept in this object and handed to every store
 * after the first.
 */
package com.pl.library.fdp.identity.data

import android.content.Context
import com.pl.library.fdp.data.SharedDataModule
import com.pl.library.fdp.data.parsers.JsonParser
import com.pl.library.fdp.data.storage.DataStore
import com.pl.library.fdp.data.storage.EncryptedFileStore
import com.pl.library.fdp.data.storage.MemoryCache
import com.pl.library.fdp.identity.data.entities.Identity
import com.pl.library.fdp.identity.data.repositories.IdentityRepository
import app.identity.repository.IdentityRepositoryImpl
import app.identity.data.IdentityCachedStore
import app.identity.data.IdentityJsonParser
import app.identity.data.IdentityJsonStore
import app.identity.data.IdentityMemoryCache
import java.io.File

object IdentityDataModule {

    /**
     * Set on the first provideIdentityMemoryCache call and returned by every later call.
     */
    private lateinit var identityCache: MemoryCache<Identity>

    /**
     * Stored as UserIdentity.json in the app's private files directory.
     */
    private fun provideIdentityFileStore(context: Context): DataStore<String> =
        EncryptedFileStore(context, File(context.filesDir, "UserIdentity.json"))

    private fun provideIdentityJsonStore(context: Context): DataStore<Identity> =
        IdentityJsonStore(provideIdentityFileStore(context), provideIdentityParser())

    /**
     * The first call creates and keeps the cache; later calls return that same instance.
     */
    private fun provideIdentityMemoryCache(): MemoryCache<Identity> = when {
        ::identityCache.isInitialized -> identityCache
        else -> IdentityMemoryCache().also { identityCache = it }
    }

    private fun provideIdentityParser(): JsonParser<Identity> {
        // Adapter for Identity taken from the shared Moshi instance and wrapped by the identity
        // parser.
        val moshi = SharedDataModule.provideMoshi().adapter(Identity::class.java)

        return IdentityJsonParser(moshi)
    }

    /**
     * Pairs the file-backed JSON store with the shared cache, so repositories built by separate
     * calls share cached data.
     */
    private fun provideIdentityStore(context: Context): DataStore<Identity> = IdentityCachedStore(
        provideIdentityJsonStore(context),
        provideIdentityMemoryCache(),
    )

    fun provideIdentityRepo(context: Context): IdentityRepository =
        IdentityRepositoryImpl(provideIdentityStore(context))
}
