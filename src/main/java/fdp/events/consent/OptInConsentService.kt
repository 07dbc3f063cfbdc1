/*
 * Keeps an audit trail of the opt-in flag that updateConsent stores in SharedPreferences. Once
 * observeConsent registers this object as a listener, each change to that key launches
 * updateConsentRecords. That writes a Grant or Revoke record and syncs when the flag differs from
 * the last record. hasConsent reads only the audit records, so it returns false until a Grant
 * record exists that is not pending.
 */
package fdp.events.consent

import android.content.SharedPreferences
import com.pl.library.fdp.events.data.consent.ConsentService
import com.pl.library.fdp.events.data.entities.ConsentType
import com.pl.library.fdp.events.data.records.AuditRecordsRepository
import com.pl.library.fdp.services.logging.LoggingService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class OptInConsentService(
    private val auditRecordsRepository: AuditRecordsRepository,
    private val sharedPreferences: SharedPreferences,
    private val loggingService: LoggingService,
    private val fdpScope: CoroutineScope,
) : ConsentService, SharedPreferences.OnSharedPreferenceChangeListener {

    private suspend fun isConsentGranted() =
        auditRecordsRepository.loadRecord(PREF_OPT_IN)?.type == ConsentType.Grant

    private suspend fun updateConsentRecords() {
        val hasConsented = sharedPreferences.getBoolean(PREF_OPT_IN, false)
        // With the flag true and a last record of Grant, this returns early. With the flag false
        // and no record at all, false equals false, so no initial Revoke is written.
        if (hasConsented == isConsentGranted()) return
        auditRecordsRepository.insertRecord(
            id = PREF_OPT_IN,
            consentType = if (hasConsented) ConsentType.Grant else ConsentType.Revoke,
        )
        auditRecordsRepository.syncRecords()
        loggingService.logI("Records >>> Audit >>> OptIn UPDATED >>> hasConsented = $hasConsented")
    }

    override suspend fun hasConsent() =
        when (auditRecordsRepository.hasRecord(PREF_OPT_IN)) {
            false -> false
            else ->
                when (auditRecordsRepository.isPending(PREF_OPT_IN)) {
                    true -> false
                    else -> isConsentGranted()
                }
        }

    override suspend fun observeConsent() {
        sharedPreferences.registerOnSharedPreferenceChangeListener(this)
        // This reconciles a flag written while no listener was registered, which no change event
        // would otherwise record.
        if (sharedPreferences.contains(PREF_OPT_IN)) {
            updateConsentRecords()
        }
    }

    override fun onSharedPreferenceChanged(prefs: SharedPreferences?, key: String?) {
        // The callback cannot suspend, so the work runs on fdpScope; the key check happens inside
        // the coroutine, so other keys still launch one that does nothing.
        fdpScope.launch { if (key == PREF_OPT_IN) updateConsentRecords() }
    }

    override suspend fun unObserveConsent() {
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
    }

    override suspend fun updateConsent(optIn: Boolean) {
        sharedPreferences.edit().putBoolean(PREF_OPT_IN, optIn).apply()
    }

    companion object {
        internal const val PREF_OPT_IN = "FDP_OptIn"
    }
}
