/*
 * Tests whether another selectable format has the same id as the held item, ignoring selection.
 */
package app.formats

import app.alerts.Selectable

class SameIdPredicate (
    private val item: Selectable<FormatPreferenceItem>
) : (Selectable<FormatPreferenceItem>) -> Boolean{
    override fun invoke(item2: Selectable<FormatPreferenceItem>) =
        item2.data.id == item.data.id
}
