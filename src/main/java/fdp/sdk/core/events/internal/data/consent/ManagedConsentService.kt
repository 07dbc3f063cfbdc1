/*
 * The current TC string is read from preferences on every use, never cached. Observing registers
 * for preference changes and records the string already stored; each change to the TC key records
 * the new string once and triggers a sync. Consent holds only when the current string is recorded
 * and not pending.
 */
package fdp.sdk.core.events.internal.data.consent

import android.content.SharedPreferences
import com.pl.library.fdp.events.data.consent.ConsentService
import com.pl.library.fdp.events.data.entities.ConsentType
import com.pl.library.fdp.events.data.records.AuditRecordsRepository
import com.pl.library.fdp.services.logging.LoggingService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * TCF (IAB Transparency and Consent Framework) consent: the consent management platform writes the
 * TC string to the shared preferences; each new TC string is kept as a Grant audit record whose id
 * is the TC string itself (sent as tcString by the records sync).
 */
internal class ManagedConsentService(
    private val recordsRepo: AuditRecordsRepository,
    private val sharedPrefs: SharedPreferences,
    private val loggingService: LoggingService,
    private val coroutineScope: CoroutineScope,
) : ConsentService, SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * null when the key is absent or its value empty.
     */
    private fun tcString(): String? = sharedPrefs.getString(PREF_TC_STRING, null)?.takeIf { it.isNotEmpty() }

    private suspend fun updateConsentRecords() {
        val tcString = tcString() ?: return
        // Deduplicates by TC string: an already recorded string inserts and syncs nothing.
        if (recordsRepo.hasRecord(tcString)) return
        recordsRepo.insertRecord(id = tcString, consentType = ConsentType.Grant)
        // Sync follows the insert so the new record goes out with the records sync.
        recordsRepo.syncRecords()
        loggingService.logI("Records >>> Audit >>> TCF UPDATED")
    }

    override suspend fun hasConsent(): Boolean {
        val tcString = tcString() ?: return false
        // A recorded but still pending string does not count as consent yet.
        return recordsRepo.hasRecord(tcString) && !recordsRepo.isPending(tcString)
    }

    override suspend fun observeConsent() {
        sharedPrefs.registerOnSharedPreferenceChangeListener(this)
        // Registering first means a change during this update is still caught; the update covers a
        // string stored before observing began.
        updateConsentRecords()
    }

    override fun onSharedPreferenceChanged(prefs: SharedPreferences?, key: String?) {
        // The key is checked inside the coroutine, so every preference change launches one, even
        // when ignored.
        coroutineScope.launch { if (key == PREF_TC_STRING) updateConsentRecords() }
    }

    override suspend fun unObserveConsent() {
        sharedPrefs.unregisterOnSharedPreferenceChangeListener(this)
    }

    // The consent management platform owns the TC string, so the app's own choice is not stored.
    override suspend fun updateConsent(hasConsented: Boolean) {
        loggingService.logI("Records >>> Audit >>> TCF consent is managed by the CMP")
    }

    companion object {
        internal const val PREF_TC_STRING = "IABTCF_TCString"
    }
}
