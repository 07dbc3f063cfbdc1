/*
 * Tracks app sessions in SharedPreferences by observing the process lifecycle, which the
 * constructor subscribes to. ON_START counts a new session when over 30 minutes have passed since
 * the stored start of the last counted one, and keeps the stretch start in memory. ON_STOP adds
 * the seconds since that start to a stored total and clears it.
 */
package com.cysanix.notification.tags.core

import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import java.time.Duration
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

internal class SessionHelper(val prefs: SharedPreferences) : LifecycleObserver {

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    private var sessionStart: ZonedDateTime? = null

    fun getLastSession(): ZonedDateTime? {
        val sessionString = prefs.getString("NOTIFICATION_TAGS_LAST_SESSION", null) ?: return null

        return try {
            // A stored string that fails to parse yields null, just like a missing one.
            ZonedDateTime.parse(sessionString, DateTimeFormatter.ISO_ZONED_DATE_TIME)
        } catch (e: Throwable) {
            null
        }
    }

    fun saveLastSession(time: ZonedDateTime?) {
        // A null time stores a null string, which SharedPreferences treats as removing the key, so
        // the next read returns null.
        val sessionString = time?.format(DateTimeFormatter.ISO_ZONED_DATE_TIME)
        prefs.edit { putString("NOTIFICATION_TAGS_LAST_SESSION", sessionString) }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onBackground() {
        sessionStart?.let { start ->
            val duration = Duration.between(start, ZonedDateTime.now())
            val currentDuration = prefs.getInt("NOTIFICATION_TAGS_SESSION_DURATION", 0)
            // Truncates to whole seconds: a 90.7 s stretch adds 90.
            val newDuration = currentDuration + duration.seconds.toInt()
            prefs.edit {
                putInt("NOTIFICATION_TAGS_SESSION_DURATION", newDuration)
            }
        }
        handleAppBackground()
    }

    /** The foreground stretch has been counted; the next one starts at the next ON_START. */
    private fun handleAppBackground() {
        sessionStart = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onForeground() {
        val currentSession = ZonedDateTime.now()
        try {
            val lastSession = getLastSession()
            // A null last session makes this throw, so a first start only stores the time through
            // the catch below and does not raise the count.
            val difference = Duration.between(lastSession, currentSession)
            // toMinutes truncates, so a gap of 30 min 59 s is not counted. The gap runs from the
            // last counted start, not from the last stop.
            if (difference.toMinutes() > 30) {
                saveLastSession(currentSession)
                val currentCount = getSessionCount()
                val newCount = currentCount + 1
                prefs.edit {
                    putInt("NOTIFICATION_TAGS_SESSION_COUNT", newCount)
                }
                getSessionCount()
            }
        } catch (e: Throwable) {
            // Failed to load last session. Create.
            saveLastSession(currentSession)
        }
        sessionStart = currentSession
    }

    fun getSessionCount(): Int {
        return prefs.getInt("NOTIFICATION_TAGS_SESSION_COUNT", 0)
    }
}
