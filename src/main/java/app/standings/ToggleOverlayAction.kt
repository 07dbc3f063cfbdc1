/*
 * Delayed callback that toggles the overlay of the handler's fragment.
 */
package app.standings

import app.standings.StandingsFragment.FilterSelectHandler

class ToggleOverlayAction(val owner: FilterSelectHandler): () -> Unit {
    override fun invoke() {
        owner.fragment.toggleOverlay()
    }
}
