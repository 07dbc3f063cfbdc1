/*
 * Memory cache specialised to FdpConfig, adding nothing to MemoryCache's behaviour.
 */
package app.config.store;

import com.pl.library.fdp.config.FdpConfig;
import com.pl.library.fdp.data.storage.MemoryCache;

public final class ConfigMemoryCache extends MemoryCache<FdpConfig> {
    public ConfigMemoryCache() {
        super();
    }
}
