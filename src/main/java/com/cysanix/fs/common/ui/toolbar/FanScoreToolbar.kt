/*
 * A FrameLayout that inflates the toolbar layout and exposes setters for its parts. A boolean
 * resource decides whether the back button shows; when shown, it finishes the hosting Activity.
 * Each setter looks its child view up by id on every call. The setters fill in the title,
 * background colour or image, logo, background click callback, play icon and subtitle. Background
 * images load through ICNetwork's image loader.
 */
package com.cysanix.fs.common.ui.toolbar

import android.app.Activity
import android.content.Context
import androidx.annotation.ColorRes
import com.google.android.material.appbar.CollapsingToolbarLayout
import androidx.core.content.ContextCompat
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.cysanix.fs.common.ui.R
import com.cysanix.network.core.ICNetwork

class FanScoreToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in init from toolbar_settings, which exists only after the layout has been
     * inflated.
     */
    var settingsButton: View

    init {
        // This must come before any findViewById call below, since the child views exist only
        // after inflation.
        inflate(context, R.layout.layout_fanscore_toolbar, this)

        val showBackButton = resources.getBoolean(R.bool.fanscore_common_ui__toolbar_show_back_button)

        settingsButton = findViewById<ImageView>(R.id.toolbar_settings)
        if (showBackButton) {
            findViewById<ImageView>(R.id.toolbar_back).visibility = View.VISIBLE
            // The as? cast yields null when the context is not an Activity, so the click then does
            // nothing.
            findViewById<ImageView>(R.id.toolbar_back).setOnClickListener { (context as? Activity)?.finish() }
        } else {
            findViewById<ImageView>(R.id.toolbar_back).visibility = View.GONE
        }
    }

    fun setTitle(title: CharSequence, movementMethodEnabled: Boolean) {
        findViewById<TextView>(R.id.toolbar_title).text = title
        // The movement method is only ever set here, never reset, so calling with false after true
        // keeps the earlier LinkMovementMethod.
        if (movementMethodEnabled) {
            findViewById<TextView>(R.id.toolbar_title).movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * The argument is a colour resource id, and setBackgroundResource loads it as the background
     * drawable.
     */
    fun setBackground(@ColorRes color: Int) {
        findViewById<CollapsingToolbarLayout>(R.id.toolbar_background).setBackgroundResource(color)
    }

    fun setBackgroundImage(url: String) {
        val imageLoader = ICNetwork.imageLoader
        imageLoader.load(url).into(findViewById<ImageView>(R.id.toolbar_background_image), null)
    }

    fun setLogo(res: Int?) {
        // setImageDrawable returns Unit, so let never yields null and the elvis branch runs only
        // when res is null. For example, setLogo(null) clears the logo.
        res?.let {
            findViewById<ImageView>(R.id.toolbar_logo).setImageDrawable(ContextCompat.getDrawable(context, it))
        } ?: findViewById<ImageView>(R.id.toolbar_logo).setImageDrawable(null)
    }

    fun setOnBackgroundClickedListener(callback: (() -> Unit)) {
        findViewById<CollapsingToolbarLayout>(R.id.toolbar_background).setOnClickListener { callback.invoke() }
    }

    fun setPlayIcon(imageSrc: Int) {
        findViewById<ImageView>(R.id.play_icon).setImageResource(imageSrc)
        // The play icon is only ever made visible here; nothing in this class hides it again.
        findViewById<ImageView>(R.id.play_icon).visibility = View.VISIBLE
    }

    fun setSubtitle(subtitle: String) {
        // Like the play icon, the subtitle becomes visible on first use and stays visible.
        findViewById<TextView>(R.id.toolbar_sub_title).visibility = View.VISIBLE
        findViewById<TextView>(R.id.toolbar_sub_title).text = subtitle
    }

}
