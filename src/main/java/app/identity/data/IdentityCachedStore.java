/*
 * Binds the library's cached-store base class to Identity values, handing it a backing store and a
 * memory cache; the base constructor runs first, and then either argument being null throws.
 */
package app.identity.data;

import com.pl.library.fdp.data.storage.CachedStore;
import com.pl.library.fdp.data.storage.DataStore;
import com.pl.library.fdp.data.storage.MemoryCache;
import com.pl.library.fdp.identity.data.entities.Identity;

import kotlin.jvm.internal.Intrinsics;

public final class IdentityCachedStore extends CachedStore<Identity> {
    public IdentityCachedStore(DataStore<Identity> fileStore, MemoryCache<Identity> memoryCache) {
        super(fileStore, memoryCache);
        Intrinsics.checkNotNullParameter(fileStore, "fileStore");
        Intrinsics.checkNotNullParameter(memoryCache, "memoryCache");
    }
}
