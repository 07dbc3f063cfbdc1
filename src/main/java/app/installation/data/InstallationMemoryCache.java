/*
 * Gives Installation values an in-memory cache by typing the library's MemoryCache.
 */
package app.installation.data;

import com.pl.library.fdp.data.storage.MemoryCache;
import com.pl.library.fdp.installation.data.entities.Installation;

public final class InstallationMemoryCache extends MemoryCache<Installation> {
}
