/*
 * Suspending lookup that turns a placement and screen tag into a widget result.
 */
package com.pl.library.fdp.core.widgets

interface FdpWidgetProvider {
    suspend operator fun invoke(placementId: String, screenTag: String): FdpWidgetResult
}
