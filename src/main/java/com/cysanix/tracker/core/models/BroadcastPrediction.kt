/*
 * Tracking event that wraps a Question held in a mutable property.
 */
package com.cysanix.tracker.core.models

class BroadcastPrediction(var question: Question) : BroadcastTrackingEvent
