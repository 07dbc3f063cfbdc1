/*
 * Single-method listener, usable as a Kotlin lambda, called when a session starts.
 */
package com.pl.library.fdp.events.data.session

fun interface SessionObserver {

    fun onSessionStarted()
}
