// Stand-in for the kotlin-android-extensions synthetic properties of layout item_grid_preference
// (the plugin no longer exists): only the views the app reads, found by id on the row view.
package kotlinx.android.synthetic.main.item_grid_preference.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.dalrelia.EcbCricket.R

/**
 * The !! throws on a missing id; the plugin would give null.
 */
val View.card_view: MaterialCardView get() = findViewById<MaterialCardView>(R.id.card_view)!!
val View.crest_image: ImageView get() = findViewById<ImageView>(R.id.crest_image)!!
val View.name: TextView get() = findViewById<TextView>(R.id.name)!!
