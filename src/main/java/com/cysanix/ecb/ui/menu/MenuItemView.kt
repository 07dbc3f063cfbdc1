/*
 * Builds a card-style menu row from XML attributes, then lets callers restyle it and change what
 * fills its start and end slots at runtime. The init block reads the styled attributes into the
 * fields, then applies the colours and title and picks one end element; end text wins over an end
 * icon when both are given. After that, each setter keeps its slot to one visible element. The
 * crest image and the start icon replace each other, and the end text, icon or switch replace each
 * other. Icons set later are tinted with the contentColor field read from XML.
 */
package com.cysanix.ecb.ui.menu

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.widget.ImageViewCompat
import app.ui.utils.ViewUtils
import com.cysanix.network.core.ICNetwork
import com.dalrelia.EcbCricket.R
import kotlinx.android.synthetic.main.layout_menu_item.view.*

class MenuItemView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

  companion object {
    /**
     * Resource ids and the accent colour use 0 to mean "not set". As a colour int, 0 is fully
     * transparent, so an accent left unset draws nothing.
     */
    const val UNSET = 0
  }

  private var title: String? = ""
  private var endText: String? = null
  private var startIconRes: Int = UNSET
  private var endIconRes: Int = UNSET
  private var accentColor: Int = UNSET
  private var contentColor: Int = Color.BLACK
  private var cardColor: Int = Color.WHITE

  init {
    inflate(context, R.layout.layout_menu_item, this)
    // The typed array has to be recycled once it is read, and that happens below before any view
    // is touched.
    val ta = context.obtainStyledAttributes(attrs, R.styleable.MenuItemView)
    title = ta.getString(R.styleable.MenuItemView_title)
    endText = ta.getString(R.styleable.MenuItemView_endText)
    startIconRes = ta.getResourceId(R.styleable.MenuItemView_startIcon, UNSET)
    endIconRes = ta.getResourceId(R.styleable.MenuItemView_endIcon, UNSET)
    // Each getColor call falls back to the field's current value, so a missing attribute keeps the
    // default declared above.
    accentColor = ta.getColor(R.styleable.MenuItemView_accentColor, accentColor)
    contentColor = ta.getColor(R.styleable.MenuItemView_contentColor, contentColor)
    cardColor = ta.getColor(R.styleable.MenuItemView_cardColor, cardColor)
    ta.recycle()

    card_view.setCardBackgroundColor(cardColor)
    accent.setBackgroundColor(accentColor)
    item_title.text = title
    item_title.setTextColor(contentColor)

    // Icons
    if (startIconRes != UNSET) {
      icon_start.setImageResource(startIconRes)
      icon_start.visibility = View.VISIBLE
      ImageViewCompat.setImageTintList(icon_start, ColorStateList.valueOf(contentColor))
    } else {
      icon_start.visibility = View.GONE
    }

    // From XML only one end element is shown. If neither text nor icon is given, the end views
    // keep whatever visibility the layout declares.
    if (endText != null) {
      ViewUtils.setVisible(text_end, true)
      text_end.text = endText
      text_end.setTextColor(contentColor)
    } else if (endIconRes != UNSET) {
      icon_end.setImageResource(endIconRes)
      ViewUtils.setVisible(icon_end, true, false)
      ImageViewCompat.setImageTintList(icon_end, ColorStateList.valueOf(contentColor))
    }
  }

  // Adapts a Kotlin lambda to the framework listener and passes on only the new checked state.
  class ToggleListener(val onToggle: (Boolean) -> Unit): CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(switch: CompoundButton, isChecked: Boolean) {
      onToggle(isChecked)
    }
  }

  // Showing the switch hides the end icon and text, so the end slot holds a single control.
  fun setToggleListener(onToggle: (Boolean) -> Unit) {
    ViewUtils.setVisible(switch_end, true)
    switch_end.setOnCheckedChangeListener(ToggleListener(onToggle))
    ViewUtils.setVisible(icon_end, false, false)
    ViewUtils.setVisible(text_end, false, false)
  }

  // textSize is a dimension resource id, not a size. getDimension turns it into pixels, and
  // COMPLEX_UNIT_PX stops the value from being scaled again; for example, a 16sp dimen at density
  // 3 gives 48px, which is applied as 48px.
  fun setTitle(title: String, textSize: Int? = null) {
    item_title.text = title
    if (textSize != null) {
      item_title.setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        resources.getDimension(textSize)
      )
    }
  }

  fun setAccentColor(@ColorInt color: Int) {
    accent.setBackgroundColor(color)
  }

  // getColor(int, Theme) exists only from API 23, so older devices use the single-argument form.
  fun setAccentColorResource(@ColorRes color: Int) {
    val resources = context.resources
    accent.setBackgroundColor(
      if (Build.VERSION.SDK_INT >= 23) resources.getColor(color, null) else resources.getColor(color)
    )
  }

  fun setCardBackgroundColor(@ColorInt color: Int) {
    card_view.setCardBackgroundColor(color)
  }

  // Only the views are recoloured here; the contentColor field keeps its XML value, so icons set
  // afterwards by setStartIcon or setEndIcon are tinted with that value.
  fun setContentColor(@ColorInt color: Int) {
    item_title.setTextColor(color)
    ImageViewCompat.setImageTintList(icon_start, ColorStateList.valueOf(color))
    ImageViewCompat.setImageTintList(icon_end, ColorStateList.valueOf(color))
  }

  // Loads the image through the shared ICNetwork loader, which throws unless ICNetwork.init has
  // already run. No callback is passed, so load results are not reported here.
  fun setCrestIcon(imageUrl: String) {
    ICNetwork.imageLoader.load(imageUrl).into(icon_crest, null)
    ViewUtils.setVisible(icon_crest, true, false)
    ViewUtils.setVisible(icon_start, false, false)
  }

  fun setEndIcon(@DrawableRes icon: Int) {
    with(icon_end) {
      ViewUtils.setVisible(this, true)
      setImageResource(icon)
      ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(contentColor))
    }
    ViewUtils.setVisible(text_end, false, false)
    ViewUtils.setVisible(switch_end, false, false)
  }

  fun setEndText(endText: String) {
    with(text_end) {
      setText(endText)
      ViewUtils.setVisible(this, true, false)
    }
    ViewUtils.setVisible(icon_end, false, false)
    ViewUtils.setVisible(switch_end, false, false)
  }

  // The crest and the start icon share the start position, so showing one hides the other.
  fun setStartIcon(@DrawableRes icon: Int) {
    with(icon_start) {
      ViewUtils.setVisible(this, true)
      setImageResource(icon)
      ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(contentColor))
    }
    ViewUtils.setVisible(icon_crest, false, false)
  }
}
