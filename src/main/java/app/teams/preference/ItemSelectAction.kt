/*
 * Invoking this action passes the wrapped selectable's team item to onSelect.
 */
package app.teams.preference

import app.alerts.Selectable

class ItemSelectAction(
    private val item: Selectable<TeamPreferenceItem>,
    private val onSelect: (TeamPreferenceItem) -> Unit
) : () -> Unit {
    override fun invoke() {
        onSelect(item.data)
    }
}
