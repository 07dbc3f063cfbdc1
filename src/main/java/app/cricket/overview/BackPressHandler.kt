/*
 * Forwards each call to the hosting activity's back-press handling.
 */
package app.cricket.overview

class BackPressHandler(private val fragment: LiveMatchFragment): () -> Unit {

    override fun invoke() {
        fragment.requireActivity().onBackPressed()
    }
}
