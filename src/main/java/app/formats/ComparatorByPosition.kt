/*
 * Orders selectable format items by ascending position, so sorted lists follow the position each
 * format carries.
 */
package app.formats

import app.alerts.Selectable
import java.util.Comparator
import kotlin.comparisons.compareValues

object ComparatorByPosition : Comparator<Selectable<FormatPreferenceItem>> {
    override fun compare(
        item1: Selectable<FormatPreferenceItem>,
        item2: Selectable<FormatPreferenceItem>
    ) = compareValues(item1.data.position, item2.data.position)
}
