/*
 * Tracks app sessions in Room tables. Starting a session first deletes every stored session that
 * has no rows in Events, then inserts a new one and notifies observers. Lifecycle callbacks record
 * the time on stop. On start, a coroutine in fdpScope compares the time away with the configured
 * background lifetime and starts a new session once that lifetime is exceeded.
 */
package com.pl.library.fdp.events.data.session

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.events.store.SessionCountCallable
import app.events.store.SessionDao
import app.events.store.SessionDaoImpl
import app.events.store.SessionDeleteCallable
import app.events.store.SessionInsertCallable
import app.events.store.SessionsQueryCallable
import com.pl.library.fdp.config.FdpConfig
import com.pl.library.fdp.data.storage.DataStore
import com.pl.library.fdp.events.data.entities.Session
import com.pl.library.fdp.services.lifecycle.LifecycleService
import com.pl.library.fdp.services.logging.LoggingService
import com.pl.library.fdp.services.system.SystemService
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AppSessionService(
    private val sessionDao: SessionDao,
    private val systemService: SystemService,
    lifecycleService: LifecycleService,
    private val loggingService: LoggingService,
    private val configDataStore: DataStore<FdpConfig>,
    private val fdpScope: CoroutineScope
) : SessionService, LifecycleObserver {

    /**
     * register keeps each observer only once, and startNewSession calls them after the new row is
     * inserted.
     */
    private var observers: MutableList<SessionObserver> = mutableListOf()

    /**
     * Saves the timestamp when app is paused, for calculating if the current session is still alive.
     */
    private var pausedAtMs: Long = -1L

    init {
        // Observe the app lifecycle to pause, resume or expire the current session
        lifecycleService.registerLifecycleObserver(this)
    }

    override suspend fun loadCurrentSessionId(): String? {
        // sessionDao must be a SessionDaoImpl, because its database is passed to
        // CoroutinesRoom.execute; any other implementation throws ClassCastException here.
        val dao = sessionDao as SessionDaoImpl
        val query = RoomSQLiteQuery.acquire("SELECT * FROM Sessions ORDER BY createdAtMs DESC", 0)
        // Rows are sorted newest first, so firstOrNull picks the latest session; the result is
        // null when the table is empty.
        return CoroutinesRoom.execute(dao.database, false, SessionsQueryCallable(dao, query))
            .firstOrNull()
            ?.id
    }

    override suspend fun startNewSession(): String {
        // Sessions without any tracked events are deleted before a new session is started.
        val dao = sessionDao as SessionDaoImpl
        val sessionsQuery = RoomSQLiteQuery.acquire("SELECT * FROM Sessions ORDER BY createdAtMs DESC", 0)
        val previousSessions = CoroutinesRoom.execute(dao.database, false, SessionsQueryCallable(dao, sessionsQuery))
        previousSessions.forEach {
            // A query is acquired for each session to bind its id. A null id binds NULL, which
            // never matches with "=", so its count is 0 and the session is deleted.
            val countQuery = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM Events WHERE sessionId = ?", 1)
            val sessionId = it.id
            if (sessionId == null) {
                countQuery.bindNull(1)
            } else {
                countQuery.bindString(1, sessionId)
            }
            val eventCount = CoroutinesRoom.execute(dao.database, false, SessionCountCallable(dao, countQuery))
            // For example, with stored sessions holding 5, 0 and 2 events, only the middle one is
            // deleted.
            if (eventCount == 0) {
                CoroutinesRoom.execute(dao.database, true, SessionDeleteCallable(dao, it))
            }
        }

        val session = Session(
            id = systemService.generateId(),
            createdAtMs = systemService.getCurrentTimeMs()
        )
        CoroutinesRoom.execute(dao.database, true, SessionInsertCallable(dao, session))
        loggingService.logI("Session >>> STARTED >>> id = ${session.id}")

        observers.forEach { it.onSessionStarted() }

        return session.id
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun onAppBackgrounded() {
        // onAppForegrounded subtracts this value from the same clock, so both readings must come
        // from getElapsedTimesMs.
        pausedAtMs = systemService.getElapsedTimesMs()
        loggingService.logI("Session >>> PAUSED")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun onAppForegrounded() {
        fdpScope.launch {
            val now = systemService.getElapsedTimesMs()
            val delta = now - pausedAtMs
            // A lifetime of 30 seconds becomes 30000 ms. If the config or its field is missing,
            // the coroutine returns without logging or starting a session.
            val threshold = configDataStore.read()?.sessionBackgroundLifetime?.let {
                TimeUnit.SECONDS.toMillis(it)
            } ?: return@launch

            // A value of -1 means the app was never stopped, so neither branch runs. For example,
            // paused at 1000 and resumed at 41000 gives 40000 > 30000, so the session expires; a
            // delta equal to the threshold only resumes.
            if (pausedAtMs != -1L && delta > threshold) {
                loggingService.logI("Session >>> EXPIRED")
                startNewSession()
            } else if (pausedAtMs != -1L) {
                loggingService.logI("Session >>> RESUMED")
            }
        }
    }

    override fun register(observer: SessionObserver) {
        if(!observers.contains(observer)){
            observers.add(observer)
        }
    }

    override fun unregister(observer: SessionObserver) {
        observers.remove(observer)
    }

}
