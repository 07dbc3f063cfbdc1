/*
 * Robolectric tests of the gallery preview screen, run under a plain Application, so the image
 * loader is set up here. open builds the activity from createIntent with an image list and a start
 * index, applies the app theme before setup and idles the looper. The tests then read the
 * indicator, arrow and error views.
 */
package app.bridge.renderer.gallery

import android.app.Application
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.image.picasso.ICPicassoAdapter
import app.imageloader.ImageLoaderFacade
import com.cysanix.bridge.ui.renderers.gallery.BridgeGalleryPreviewActivity
import com.dalrelia.EcbCricket.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GalleryPreviewTest {

    @Before
    fun setUp() {
        // The facade's loader is shared static state, so it is created only when no earlier test
        // has already set it.
        if (ImageLoaderFacade.imageLoader == null) {
            ImageLoaderFacade.imageLoader = ICPicassoAdapter(RuntimeEnvironment.getApplication()).createImageLoader()
        }
    }

    private fun open(images: List<BridgeGalleryImage>, index: Int): BridgeGalleryPreviewActivity {
        val context = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(
            BridgeGalleryPreviewActivity::class.java,
            BridgeGalleryPreviewActivity.createIntent(context, images, index)
        )
        // The theme is set on the constructed activity before setup runs onCreate, so its views
        // inflate with AppTheme's attributes.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        // Idling lets the work posted during setup run before the test reads any views.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun tappedImageOpensWithIndicatorAndArrows() {
        val images = listOf(
            BridgeGalleryImage("1", "http://127.0.0.1:18080/a.jpg", "First caption", "First", null),
            BridgeGalleryImage("2", "http://127.0.0.1:18080/b.jpg", "Second caption", "Second", null)
        )
        // Opening at index 1, the second of two images, shows 2 / 2. The indicator counts from
        // one, and there is no next arrow on the last image.
        val activity = open(images, 1)

        val indicator = activity.findViewById<TextView>(R.id.bridgeGalleryPreviewIndicator)!!
        assertEquals("2 / 2", indicator.text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.bridgeGalleryPreviewNext)!!.visibility)

        // Stepping back to index 0 gives 1 / 2 and brings the next arrow back.
        activity.findViewById<View>(R.id.bridgeGalleryPreviewPrev)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("1 / 2", indicator.text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.bridgeGalleryPreviewNext)!!.visibility)
    }

    @Test
    fun noImagesShowsTheErrorView() {
        // An empty list with start index 0 has no image to show, so the error view must become
        // visible.
        val activity = open(emptyList(), 0)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.bridgeGalleryPreviewError)!!.visibility)
    }
}
