/*
 * Action with no arguments that hands the wrapped Selectable's data to the given callback each
 * time it is invoked.
 */
package app.formats

import app.alerts.Selectable

class PreferenceClickAction<T>(
    private val item: Selectable<T>,
    private val onClick: (T) -> Unit
) : () -> Unit {
    override fun invoke() {
        onClick.invoke(item.data)
    }
}
