// Stand-in for the kotlin-android-extensions synthetic properties of layout ic_cms__layout_cms_article_view
// (the plugin no longer exists): only the views CmsArticleView reads, found by id on the view.
package kotlinx.android.synthetic.main.ic_cms__layout_cms_article_view.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrelia.EcbCricket.R

/**
 * The !! throws on a missing id, where the plugin's property gives null.
 */
val View.ic_cms__heroLayout: ConstraintLayout get() = findViewById<ConstraintLayout>(R.id.ic_cms__heroLayout)!!
val View.ic_cms__articleTitle: TextView get() = findViewById<TextView>(R.id.ic_cms__articleTitle)!!
val View.ic_cms__content_area: LinearLayout get() = findViewById<LinearLayout>(R.id.ic_cms__content_area)!!
