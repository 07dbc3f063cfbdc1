/*
 * Forwards each ViewPager2 page selection to the host fragment's showPage with the new position.
 */
package app.bridge.renderer.gallery

import androidx.viewpager2.widget.ViewPager2

class GalleryPageCallback(
    private val host: GalleryPreviewFragment,
    pageIndex: Int,
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        host.showPage(position)
    }
}
