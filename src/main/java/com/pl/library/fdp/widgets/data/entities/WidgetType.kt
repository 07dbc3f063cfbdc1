/*
 * Lists the widget kinds as singletons, each keyed by its serialized string; only the promo and
 * unknown strings are exposed as constants.
 */
package com.pl.library.fdp.widgets.data.entities

sealed class WidgetType(internal val serializedValue: String) {

    companion object {
        const val TYPE_PROMO = "in-line-banner"
        const val TYPE_UNKNOWN = "unknown"
    }

    object Unknown : WidgetType(TYPE_UNKNOWN)

    object Promo : WidgetType(TYPE_PROMO)

    object Interstitial : WidgetType("interstitial")

    object Pinned : WidgetType("pinned-promo")

    object Popup : WidgetType("popup")
}
