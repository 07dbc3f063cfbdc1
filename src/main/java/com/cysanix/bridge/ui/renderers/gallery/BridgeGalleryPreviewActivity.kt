/*
 * Shows a full-screen preview of a list of gallery images, starting at a chosen image.
 * createIntent puts the image list and the start index into intent extras. onCreate inflates and
 * binds the layout, makes the back button finish the activity, and passes the same list and index
 * to a GalleryPreviewFragment through its arguments.
 */
package com.cysanix.bridge.ui.renderers.gallery

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.sports.bridge.ui.databinding.BridgeGalleryPreviewActivityBinding
import app.bridge.renderer.gallery.BridgeGalleryImage
import app.bridge.renderer.gallery.GalleryPreviewFragment
import com.dalrelia.EcbCricket.R

class BridgeGalleryPreviewActivity : AppCompatActivity() {

    companion object {
        @JvmStatic
        fun createIntent(context: Context, images: List<BridgeGalleryImage>, index: Int): Intent =
            Intent(context, BridgeGalleryPreviewActivity::class.java).apply {
                // The extra API needs an ArrayList, so any List is copied into one.
                putParcelableArrayListExtra("images", ArrayList<BridgeGalleryImage>(images))
                putExtra("index", index)
            }
    }

    lateinit var binding: BridgeGalleryPreviewActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val rootView = layoutInflater.inflate(R.layout.bridge_gallery_preview_activity, null, false)
        binding = BridgeGalleryPreviewActivityBinding.bind(rootView)

        setContentView(rootView)

        binding.bridgeGalleryBackButton.setOnClickListener {
            finish()
        }

        // The fragment is only added on first creation; after recreation the fragment manager
        // restores the earlier one, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.
                beginTransaction().
                apply {
                    // A missing images extra gives an empty list, and a missing index falls back
                    // to 0.
                    val images = intent.getParcelableArrayListExtra<BridgeGalleryImage>("images")?.toList() ?: emptyList()
                    val index = intent.getIntExtra("index", 0)
                    val fragment = GalleryPreviewFragment()
                    fragment.arguments = Bundle().apply {
                        putInt("index", index)
                        putParcelableArrayList("images", ArrayList<BridgeGalleryImage>(images))
                    }
                    replace(R.id.bridgeGalleryPreviewFragment, fragment)
                    commit()
            }
        }
    }
}
