/*
 * Binds the library's cached-store base class to Installation values, handing it a backing store
 * and a memory cache; the base constructor runs first, and then either argument being null throws.
 */
package app.installation.data;

import com.pl.library.fdp.data.storage.CachedStore;
import com.pl.library.fdp.data.storage.DataStore;
import com.pl.library.fdp.data.storage.MemoryCache;
import com.pl.library.fdp.installation.data.entities.Installation;

import kotlin.jvm.internal.Intrinsics;

public final class InstallationCachedStore extends CachedStore<Installation> {
    public InstallationCachedStore(DataStore<Installation> fileStore, MemoryCache<Installation> memoryCache) {
        super(fileStore, memoryCache);
        Intrinsics.checkNotNullParameter(fileStore, "fileStore");
        Intrinsics.checkNotNullParameter(memoryCache, "memoryCache");
    }
}
