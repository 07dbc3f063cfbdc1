/*
 * Exposes loading, saving and deleting the identity as the repository's suspend-style methods, and
 * each one passes straight through to the single injected store.
 */
package app.identity.repository;

import com.pl.library.fdp.data.storage.DataStore;
import com.pl.library.fdp.identity.data.entities.Identity;
import com.pl.library.fdp.identity.data.repositories.IdentityRepository;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class IdentityRepositoryImpl implements IdentityRepository {
    public final DataStore<Identity> identityStore;

    public IdentityRepositoryImpl(DataStore<Identity> identityStore) {
        Intrinsics.checkNotNullParameter(identityStore, "identityStore");
        this.identityStore = identityStore;
    }

    /**
     * The continuation is unused; each method returns its result directly, which the Kotlin
     * coroutine convention treats as completing without suspending.
     */
    @Override // com.pl.library.fdp.identity.data.repositories.IdentityRepository
    public Object deleteIdentity(Continuation<? super Boolean> continuation) {
        return this.identityStore.delete();
    }

    /**
     * Whatever the store reads is passed on unchecked, so callers may receive null when nothing is
     * stored.
     */
    @Override // com.pl.library.fdp.identity.data.repositories.IdentityRepository
    public Object getIdentity(Continuation<? super Identity> continuation) {
        return this.identityStore.read();
    }

    /**
     * Writes the identity, then returns Unit.INSTANCE, the Kotlin value for a call that has no
     * result.
     */
    @Override // com.pl.library.fdp.identity.data.repositories.IdentityRepository
    public Object updateIdentity(Identity identity, Continuation<? super Unit> continuation) {
        this.identityStore.write(identity);
        return Unit.INSTANCE;
    }
}
