package app.manager

import android.content.Context
import com.pl.library.fdp.events.data.EventsDataModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Starts a new session, observes consent and syncs the audit records.
    suspend fun  initialise(context: Context)
    {
        // The session service is created on the main thread.
        val service = withContext(Dispatchers.Main){ EventsDataModule.provideSessionService( context,  FdpManager.INSTANCE.requireConfig()) }
        // Only creating the session service runs on Dispatchers.Main; register, startNewSession
        // and the later calls run on the caller's dispatcher.
        service.register(FdpManager.INSTANCE)
        service.startNewSession()

        val consentService = EventsDataModule.provideConsentService(context, FdpManager.INSTANCE.requireConfig())
        (consentService.observeConsent())

        val repository = EventsDataModule.provideRecordRepository(context, FdpManager.INSTANCE.requireConfig())
        repository.syncRecords()

    }
