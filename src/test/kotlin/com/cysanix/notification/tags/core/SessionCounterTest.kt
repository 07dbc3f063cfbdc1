/*
 * Drives the process lifecycle by hand and checks the session count kept in
 * NotificationTagManager's shared preferences. Before each return to the foreground, the stored
 * last-session time is rewritten to a chosen number of minutes ago. This lets the test check what
 * the counter does on ON_START without waiting in real time.
 */
package com.cysanix.notification.tags.core

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import app.notification.NotificationTagManager
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The session counter the app starts counts a foreground start after more than 30 minutes away. */
@RunWith(RobolectricTestRunner::class)
class SessionCounterTest {

    private val prefs get() = NotificationTagManager.sharedPrefs
    /**
     * The cast to LifecycleRegistry lets the test send lifecycle events directly.
     */
    private val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry

    /** The process goes to the background and comes back, [awayMinutes] after the last counted session start. */
    private fun backgroundAndReturn(awayMinutes: Long) {
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        // Written in ISO zoned format; for example, 31 minutes before now for the first return.
        val last = ZonedDateTime.now().minusMinutes(awayMinutes).format(DateTimeFormatter.ISO_ZONED_DATE_TIME)
        prefs.edit().putString("NOTIFICATION_TAGS_LAST_SESSION", last).commit()
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    @Test
    fun foregroundAfterHalfAnHourCountsANewSessionAndShortBreaksDoNot() {
        // Moves the process into the foreground first, so the ON_STOP inside backgroundAndReturn
        // is a real transition.
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        // 31 minutes away is past the 30-minute limit, so the count goes from 0 to 1. The later
        // 10-minute break is under the limit, and the count stays at 1.
        backgroundAndReturn(awayMinutes = 31)
        assertEquals(1, prefs.getInt("NOTIFICATION_TAGS_SESSION_COUNT", 0))
        backgroundAndReturn(awayMinutes = 10)
        assertEquals(1, prefs.getInt("NOTIFICATION_TAGS_SESSION_COUNT", 0))
        // Leaves the process stopped when the test ends.
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }
}
