/*
 * Supplies a stable installation id. The first call creates and persists one, later calls return
 * the persisted value, and each call logs which of the two cases happened.
 */
package app.installation.repository;

import com.pl.library.fdp.data.storage.DataStore;
import com.pl.library.fdp.installation.data.entities.Installation;
import com.pl.library.fdp.installation.data.repositories.InstallationRepository;
import com.pl.library.fdp.services.logging.LoggingService;
import com.pl.library.fdp.services.system.SystemService;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;

public final class InstallationRepositoryImpl implements InstallationRepository {
    public final DataStore<Installation> fileStore;
    public final LoggingService loggingService;
    public final SystemService systemService;

    public InstallationRepositoryImpl(DataStore<Installation> fileStore, SystemService systemService,
                                      LoggingService loggingService) {
        Intrinsics.checkNotNullParameter(fileStore, "fileStore");
        Intrinsics.checkNotNullParameter(systemService, "systemService");
        Intrinsics.checkNotNullParameter(loggingService, "loggingService");
        this.fileStore = fileStore;
        this.systemService = systemService;
        this.loggingService = loggingService;
    }

    /**
     * Reads the stored installation. When the store returns null, a new Installation is built from
     * systemService.generateId() and written back, so the next call finds it and reports LOADED
     * instead of CREATED. For example, a first call logs "Installation CREATED >>> id = " plus the
     * new id, and a second call logs the LOADED line with that same id. The continuation is
     * unused, and the id string is returned directly.
     */
    @Override
    public Object getInstallationId(Continuation<? super String> continuation) {
        String logMessage;
        this.loggingService.logI("Loading installation...");
        Installation installation = this.fileStore.read();
        if (installation == null) {
            installation = new Installation(this.systemService.generateId());
            this.fileStore.write(installation);
            logMessage = "Installation CREATED >>> id = ";
        } else {
            logMessage = "Installation LOADED >>> id = ";
        }
        this.loggingService.logI(logMessage + installation.getInstallationId());
        return installation.getInstallationId();
    }
}
