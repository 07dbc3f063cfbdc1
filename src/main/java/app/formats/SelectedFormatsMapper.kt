/*
 * Marks each available format as selected when its id appears in the user's id list, then sorts
 * the result by position.
 */
package app.formats

import app.alerts.Selectable
import io.reactivex.functions.Function

object SelectedFormatsMapper :
    Function<
        Pair<
            List<FormatPreferenceItem>,
            List<String>
            >,
        List<Selectable<FormatPreferenceItem>>
        > {
    override fun apply(
        pair: Pair<List<FormatPreferenceItem>, List<String>>
    ): List<Selectable<FormatPreferenceItem>> {
        // For example, formats b at position 2 and a at position 1, with user ids [b], give [a
        // unselected, b selected].
        val (preferences, userPreferenceIds) = pair
        return preferences
            .map {
                Selectable(
                    data = it,
                    selected = userPreferenceIds.contains(it.id)
                )
            }
            .sortedWith(ComparatorByPosition)
    }
}
