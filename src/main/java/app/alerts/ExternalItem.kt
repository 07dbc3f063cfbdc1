/*
 * HomeState naming an item by an optional id plus its source system and source id.
 */
package app.alerts

class ExternalItem(
    val itemId: String?,
    val sourceSystem: String,
    val sourceSystemId: String
) : HomeState()
