/*
 * Fetches one placement by widget id and locale; it suspends, so call it from a coroutine.
 */
package com.pl.library.fdp.widgets.data.repositories

import com.pl.library.fdp.widgets.data.entities.Placement

/**
 * Loads one widget placement for a (hashed) user id.
 */
interface WidgetRepository {
    suspend fun getPlacement(widgetId: String, locale: String): Placement
}
