/*
 * Holds the five structured-event values, matching trackStructuredEvent's parameters, as an
 * Event2.
 */
package app.tracking.event

class StructuredEvent(var category: String, var action: String, var label: String, var property: String, var value: Double): Event2 {

}
