/*
 * Gives Identity values an in-memory cache by typing the library's MemoryCache.
 */
package app.identity.data;

import com.pl.library.fdp.data.storage.MemoryCache;
import com.pl.library.fdp.identity.data.entities.Identity;

public final class IdentityMemoryCache extends MemoryCache<Identity> {
}
