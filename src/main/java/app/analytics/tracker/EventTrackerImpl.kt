/*
 * Stores analytics events and their attributes in a local database, then sends them for sync; it
 * also passes consent and identity changes on to their services. Each public method launches a
 * coroutine on the injected scope and returns at once. Callers get no result, and launched work
 * may finish in any order. trackEvent is the one write path: it checks consent, resolves a
 * session, stores the event and its attributes, then syncs now or schedules a sync.
 * trackScreenView and trackShare only build a label and attributes and hand them to it.
 */
package app.analytics.tracker

import com.pl.library.fdp.config.FdpConfig
import com.pl.library.fdp.core.events.FdpEventAttribute
import com.pl.library.fdp.core.events.FdpEventTracker
import com.pl.library.fdp.data.storage.DataStore
import com.pl.library.fdp.events.data.consent.ConsentService
import com.pl.library.fdp.events.data.database.dao.AttributesDao
import com.pl.library.fdp.events.data.database.dao.EventsDao
import com.pl.library.fdp.events.data.entities.Attribute
import com.pl.library.fdp.events.data.entities.AttributeType
import com.pl.library.fdp.events.data.entities.Event
import com.pl.library.fdp.events.data.session.SessionService
import com.pl.library.fdp.identity.data.entities.Identity
import com.pl.library.fdp.identity.data.repositories.IdentityRepository
import com.pl.library.fdp.services.logging.LoggingService
import com.pl.library.fdp.services.sync.SyncScheduler
import com.pl.library.fdp.services.sync.SyncService
import com.pl.library.fdp.services.system.SystemService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class EventTrackerImpl(
    private val syncScheduler: SyncScheduler,
    private val syncService: SyncService,
    private val sessionService: SessionService,
    private val consentService: ConsentService,
    private val eventsDao: EventsDao,
    private val attributesDao: AttributesDao,
    private val identityRepository: IdentityRepository,
    private val configDataStore: DataStore<FdpConfig>,
    private val systemService: SystemService,
    private val loggingService: LoggingService,
    private val scope: CoroutineScope
) : FdpEventTracker {

    override fun trackEvent(
        label: String,
        attributes: Map<String, FdpEventAttribute<*>>
    ) {
        scope.launch {
            // Consent is checked before anything else, so without it no event is stored and no
            // session is started.
            if (!consentService.hasConsent()) {
                loggingService.logI("Events >>> Track >>> SKIPPED >>> No Consent")
                return@launch
            }

            val timestamp = systemService.getCurrentTimeMs()
            // The current session id is reused, and a new session is started only when none is
            // loaded.
            val sessionId = sessionService.loadCurrentSessionId() ?: sessionService.startNewSession()

            loggingService.logI("Events >>> Track >>> label = $label, attributes = $attributes, timestamp = ${timestamp}ms, sessionId = $sessionId")

            val event = Event(
                sessionId = sessionId,
                label = label,
                timestamp = timestamp,
                id = systemService.generateId()
            )
            // The event row is written before its attributes because each attribute stores
            // event.id. An empty attributes map gives insertAll an empty list.
            eventsDao.insert(event)

            // Every value is stored as a string with a type tag, for example LongAttr 42 becomes
            // value "42" with type LONG. This when is used as a value and has no else branch, so
            // any new attribute kind must be mapped here before the code compiles.
            val mappedAttributes = attributes.map { (key, value) ->
                val type = when (value) {
                    is FdpEventAttribute.BooleanAttr -> AttributeType.BOOLEAN
                    is FdpEventAttribute.LongAttr -> AttributeType.LONG
                    is FdpEventAttribute.StringAttr -> AttributeType.STRING
                }
                Attribute(
                    id = systemService.generateId(),
                    eventId = event.id,
                    key = key,
                    value = value.attrValue.toString(),
                    type = type
                )
            }

            attributesDao.insertAll(mappedAttributes)

            // Sync right away when live streaming is on, otherwise leave it to the scheduler
            val config = configDataStore.read()
            // A missing config counts as streaming off, so the sync is only scheduled. A failed
            // immediate sync is just logged, and the stored rows remain.
            if (config?.isLiveStreamEnabled == true) {
                loggingService.logI("Events >>> Sync >>> STREAM ENABLED")
                val syncSuccess = syncService.syncData()
                if (syncSuccess) {
                    loggingService.logI("Events >>> Sync >>> COMPLETE")
                } else {
                    loggingService.logE("Events >>> Sync >>> FAILED", null)
                }
            } else {
                syncScheduler.scheduleSync()
            }
        }
    }

    override fun trackScreenView(screenName: String, attributes: Map<String, FdpEventAttribute<*>>) {
        val viewAttributes: Map<String, FdpEventAttribute<*>> = mapOf("screen_name" to FdpEventAttribute.StringAttr(screenName))
        // With map addition the right-hand map wins on duplicate keys. A caller's own
        // "screen_name" entry therefore replaces screenName.
        trackEvent("view", viewAttributes + attributes)
    }

    override fun trackShare(attributes: Map<String, FdpEventAttribute<*>>) {
        trackEvent("share", attributes)
    }

    override fun updateConsent(hasConsented: Boolean) {
        // This runs asynchronously, so a trackEvent launched right after may still see the old
        // consent.
        scope.launch {
            loggingService.logI("Consent >>> UPDATED >>> hasConsented = $hasConsented")
            consentService.updateConsent(hasConsented)
        }
    }

    override fun setUserIdentity(ssoId: String, ssoProvider: String) {
        scope.launch {
            val currentIdentity = identityRepository.getIdentity()
            val newIdentity = Identity(ssoId = ssoId, ssoProvider = ssoProvider)

            // Nothing is written when the stored identity equals the new one. A null current
            // identity always counts as different.
            if (currentIdentity != newIdentity) {
                loggingService.logI("Identity >>> UPDATE required >>> current = $currentIdentity, new = $newIdentity")
                identityRepository.updateIdentity(newIdentity)
            }
        }
    }

    override fun removeUserIdentity() {
        scope.launch {
            loggingService.logI("Identity >>> DELETE required")
            val result = identityRepository.deleteIdentity()
            // Both outcomes are only logged, and a failed delete is logged at info level, not as
            // an error.
            if (result) {
                loggingService.logI("Identity >>> DELETE SUCCESS")
            } else {
                loggingService.logI("Identity >>> DELETE FAILED")
            }
        }
    }
}
