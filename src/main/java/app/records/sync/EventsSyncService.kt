/*
 * Uploads locally stored events to a remote API one session at a time, then removes what was sent.
 * syncData reads every session oldest first through a Room query and turns each session's events
 * and attributes into DTOs. It wraps them with metadata built from the installation id and
 * identity, and posts one digest per session. After a successful post, a session row is deleted,
 * except the newest one, which only has its events cleared. Failures are logged and recorded while
 * the loop carries on, and the result reports whether every attempted post succeeded.
 */
package app.records.sync

import com.pl.library.fdp.events.data.api.EventsApi
import com.pl.library.fdp.events.data.database.dao.AttributesDao
import com.pl.library.fdp.events.data.database.dao.EventsDao
import app.events.store.SessionDao
import app.events.store.SessionDaoImpl
import app.events.store.SessionDeleteCallable
import app.events.store.SessionsListCallable
import com.pl.library.fdp.events.data.network.dtos.AttributeDto
import com.pl.library.fdp.events.data.network.dtos.EventDigestDto
import com.pl.library.fdp.events.data.network.dtos.EventDto
import com.pl.library.fdp.events.data.network.dtos.MetadataDto
import com.pl.library.fdp.identity.data.repositories.IdentityRepository
import com.pl.library.fdp.installation.data.repositories.InstallationRepository
import com.pl.library.fdp.services.logging.LoggingService
import com.pl.library.fdp.services.sync.SyncService
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import retrofit2.Response

class EventsSyncService(
    private val sessionDao: SessionDao,
    private val eventsDao: EventsDao,
    private val attrsDao: AttributesDao,
    private val identityStore: IdentityRepository,
    private val eventsApiService: EventsApi,
    private val installationRepository: InstallationRepository,
    private val loggingService: LoggingService
) : SyncService {

    /**
     * Returns true when there are no sessions, or when every non-empty session posted
     * successfully. A single failed or throwing post makes it false.
     */
    override suspend fun syncData(): Boolean {
        // Sessions are read straight from the DAO's database, oldest first
        val sessionDaoImpl = sessionDao as SessionDaoImpl
        // The query has no bind arguments, hence the argument count of 0; ordering by createdAtMs
        // puts the newest session at the last index.
        val sessionsQuery = RoomSQLiteQuery.acquire("SELECT * FROM Sessions ORDER BY createdAtMs ASC", 0)
        val sessions = CoroutinesRoom.execute(sessionDaoImpl.database, false, SessionsListCallable(sessionDaoImpl, sessionsQuery))
        var allSuccess = true

        loggingService.logI("Events >>> Sync >>> RUNNING >>> ${sessions.size} sessions found")

        // Returning here also skips the installation id and identity lookups.
        if (sessions.isEmpty()) {
            return true
        }

        val installationId = installationRepository.getInstallationId()
        val identity = identityStore.getIdentity()

        sessions.forEachIndexed { sessionIndex, session ->
            run {
                // Attributes are loaded per event; if two share a key, associate keeps the last
                // one.
                val sessionEvents = eventsDao.getSessionEvents(session.id).map {
                    val attributes = attrsDao.getAll(it.id)
                    EventDto(
                        it.label,
                        attributes.associate { attr ->
                            attr.key to
                                    AttributeDto(
                                        value = attr.value,
                                        type = attr.type,
                                    )
                        },
                        it.timestamp,
                    )
                }

                // A session with no events sends nothing, is not deleted and does not count as a
                // failure.
                if (sessionEvents.isEmpty()) {
                    loggingService.logI("Events >>> Sync >>> SKIPPED ${">>> no events found, sessionId = ${session.id} "}")
                } else {
                    loggingService.logI("Events >>> Sync >>> RUNNING >>> ${sessionEvents.size} events found, sessionId = ${session.id} ")
                    val metadataDto = MetadataDto(
                        deviceIdentifier = installationId,
                        sessionId = session.id,
                        identity = identity,
                    )

                    val eventsDigest = EventDigestDto(
                        events = sessionEvents,
                        metadata = metadataDto,
                    )

                    try {
                        val result: Response<Unit> = eventsApiService.postEventDigest(
                            eventsDigest,
                        )
                        if (result.isSuccessful) {
                            loggingService.logI("Events >>> Sync >>> SUCCESS >>> sessionId = ${session.id}")

                            // As long as the session is not the most current one, delete it
                            // otherwise just delete the events
                            if (sessionIndex < sessions.size - 1) {
                                // With three sessions, indices 0 and 1 are deleted inside a
                                // transaction (the true flag), while index 2 keeps its row and
                                // loses only its events.
                                CoroutinesRoom.execute(sessionDaoImpl.database, true, SessionDeleteCallable(sessionDaoImpl, session))
                            } else {
                                eventsDao.deleteSessionEvents(session.id)
                            }
                        } else {
                            loggingService.logI("Events >>> Sync >>> FAILED >>> >>> sessionId = ${session.id}, Http code = ${result.code()}")
                            // The session and its events stay stored, so a later sync retries
                            // them.
                            allSuccess = false
                        }
                    } catch (e: Exception) {
                        // Exceptions from the post or from the deletes after it land here, and the
                        // loop moves on to the next session.
                        loggingService.logE("Events >>> Sync >>> FAILED >>> sessionId = ${session.id}", e)
                        allSuccess = false
                    }
                }
            }
        }
        return allSuccess
    }
}
