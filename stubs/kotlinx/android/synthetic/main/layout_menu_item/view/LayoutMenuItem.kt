// Stand-in for the kotlin-android-extensions synthetic properties of layout layout_menu_item
// (the plugin no longer exists): only the views MenuItemView reads, found by id on the item view.
package kotlinx.android.synthetic.main.layout_menu_item.view

import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.dalrelia.EcbCricket.R

/**
 * Each read calls findViewById, like the plugin, but a missing id throws rather than giving null.
 */
val View.card_view: CardView get() = findViewById<CardView>(R.id.card_view)!!
val View.accent: View get() = findViewById<View>(R.id.accent)!!
val View.item_title: TextView get() = findViewById<TextView>(R.id.item_title)!!
val View.icon_start: ImageView get() = findViewById<ImageView>(R.id.icon_start)!!
val View.icon_end: ImageView get() = findViewById<ImageView>(R.id.icon_end)!!
val View.icon_crest: ImageView get() = findViewById<ImageView>(R.id.icon_crest)!!
val View.text_end: TextView get() = findViewById<TextView>(R.id.text_end)!!
val View.switch_end: CompoundButton get() = findViewById<CompoundButton>(R.id.switch_end)!!
