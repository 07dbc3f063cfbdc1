package com.cysanix.analytics.core.domain.models

/**
 * Enumerates the interaction kinds that an Event or EventPayload can report.
 */
enum class EventType {
    VIEW,
    REQUEST,
    OPEN,
    CLICK,
    DEEP_LINK_CLICK,
    SUBMISSION,
    OTHER
}
