package app.standings

class ToggleOverlayAction(val owner: FilterSelectHandler): () -> Unit {
    override fun invoke() {
        owner.fragment.toggleOverlay()
    }
}
