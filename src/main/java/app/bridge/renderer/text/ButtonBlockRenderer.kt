/*
 * Builds the view for a button content block. It inflates a themed layout and reads an integer
 * style variant from the theme. It colours the button from theme attributes, each with a fallback
 * colour. Depending on the variant, it also adds an outline or a pill shape. A click listener
 * opens the block's link, and it is attached only when the link is present.
 */
package app.bridge.renderer.text

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.util.ViewUtils
import app.cricket.fixtures2.ContextColors
import app.poll.binding.BridgeButtonBlockBinding
import com.google.android.material.button.MaterialButton
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.dalrelia.EcbCricket.R

class ButtonBlockRenderer(
    private val block: ContentBlock.ButtonBlock,
) : BlockRenderer<ContentBlock.ButtonBlock> {

    /**
     * Opens the renderer's block link on click, using the context of the inflated root.
     */
    private class ButtonClickListener(
        private val binding: BridgeButtonBlockBinding,
        variant: Int,
        private val renderer: ButtonBlockRenderer,
    ) : View.OnClickListener {

        override fun onClick(view: View?) {
            // The empty-string fallback is not reached through createView, because the listener is
            // attached only when the link is non-empty.
            ViewUtils.openLink(binding.root.context, renderer.block.link ?: "")
        }
    }

    /**
     * Sets the corner radius to half the button's height, which turns it into a pill. It is posted
     * so that it runs after layout, when the height is known.
     */
    private class ButtonCornerRadiusRunnable(private val button: MaterialButton) : Runnable {

        override fun run() {
            // For example, a 48 px tall button gets a 24 px radius.
            val radius = button.height / 2
            button.cornerRadius = radius
        }
    }

    override fun createView(parent: ViewGroup): View {
        // Wrapping the parent context in the block style means view.context resolves the
        // buttonBlock* attributes read below from that style.
        val ctx = ContextThemeWrapper(parent.context, R.style.Bridge_ButtonBlock_Style)
        val view = LayoutInflater.from(ctx).inflate(R.layout.bridge_button_block, parent, false)
        // Throws if the inflated layout lacks the button, so a layout change that drops this ID
        // fails on creation.
        val button = view.findViewById<MaterialButton>(R.id.buttonBlockButton)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.buttonBlockButton))
        val binding = BridgeButtonBlockBinding(view as ConstraintLayout, button)

        button.text = block.title

        val styleAttr = intArrayOf(R.attr.buttonBlockButtonStyle)
        // If the attribute is absent, getInt returns the default 0, which selects the filled look.
        // The TypedArray must be recycled after reading.
        val styleArr = view.context.obtainStyledAttributes(styleAttr)
        val variant = styleArr.getInt(0, 0)
        styleArr.recycle()

        // The theme's buttonBlockButtonStyle picks how the button is drawn.
        when (variant) {
            0 -> {
                // Filled.
                button.setBackgroundColor(ContextColors.resolveColor(button.context, R.attr.buttonBlockButtonBackgroundColor, Color.LTGRAY))
                button.setTextColor(ContextColors.resolveColor(button.context, R.attr.buttonBlockButtonTextColor, Color.BLACK))
            }
            // Variant 1 sets the same background and text colours as variant 0.
            1 -> {
                button.setBackgroundColor(ContextColors.resolveColor(button.context, R.attr.buttonBlockButtonBackgroundColor, Color.LTGRAY))
                button.setTextColor(ContextColors.resolveColor(
                    button.context,
                    R.attr.buttonBlockButtonTextColor,
                    Color.BLACK))
            }
            2 -> {
                // Outline.
                button.setBackgroundColor(ContextColors.resolveColor(button.context, R.attr.buttonBlockButtonBackgroundColor, Color.LTGRAY))
                // The outline corner radius comes from the theme and falls back to 8 dp.
                button.cornerRadius = ContextColors.getDimension(
                    button.context, R.attr.buttonBlockButtonRadius, ViewUtils.dpToPx(8)).toInt()
                button.setTextColor(ContextColors.resolveColor(
                    button.context, R.attr.buttonBlockButtonTextColor, Color.BLACK))
                // The stroke uses the text colour attribute, so the border matches the label.
                button.strokeColor = ColorStateList.valueOf(ContextColors.resolveColor(
                    button.context, R.attr.buttonBlockButtonTextColor, Color.BLACK))
                // The border width falls back to 1 dp when the theme gives none.
                button.strokeWidth = ContextColors.getDimension(
                    button.context, R.attr.buttonBlockButtonBorderWidth, ViewUtils.dpToPx(1)).toInt()
            }
            3 -> {
                // Pill-shaped.
                button.setBackgroundColor(ContextColors.resolveColor(button.context, R.attr.buttonBlockButtonBackgroundColor, Color.LTGRAY))
                button.setTextColor(ContextColors.resolveColor(button.context, R.attr.buttonBlockButtonTextColor, Color.BLACK))
                // Setting the radius here would use a height of 0, since the button is not laid
                // out yet, so it is posted instead.
                button.post(ButtonCornerRadiusRunnable(button))
            }
            else -> {
                // Any unknown variant falls back to plain background and text colours.
                button.setBackgroundColor(ContextColors.resolveColor(button.context, R.attr.buttonBlockButtonBackgroundColor, Color.LTGRAY))
                button.setTextColor(ContextColors.resolveColor(button.context, R.attr.buttonBlockButtonTextColor, Color.BLACK))
            }
        }

        val link = block.link
        if (!link.isNullOrEmpty()) {
            button.setOnClickListener(ButtonClickListener(binding, variant, this))
        }

        return view
    }
}
