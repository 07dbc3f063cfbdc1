package app.config.store;

import com.pl.library.fdp.config.FdpConfig;
import com.pl.library.fdp.data.storage.CachedStore;
import com.pl.library.fdp.data.storage.DataStore;
import com.pl.library.fdp.data.storage.MemoryCache;

/**
 * Configuration store with in-memory caching through {@link MemoryCache}.
 *
 * @param fileStore data store used to read and write config
 * @param memoryCache memory cache holding the current config
 */
public final class ConfigCachedStore extends CachedStore<FdpConfig> {
    /**
     * Reads and writes are handled by CachedStore, which receives the file store and memory cache
     * as given.
     */
    public ConfigCachedStore(DataStore<FdpConfig> fileStore, MemoryCache<FdpConfig> memoryCache) {
        super(fileStore, memoryCache);
    }
}
