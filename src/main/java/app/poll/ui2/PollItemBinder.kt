/*
 * Binds one poll option card. It fills the label and the optional image, and colours the card,
 * text and icon from the option's theme strings or from theme attributes, depending on whether the
 * option is highlighted. It then sizes the image for portrait or landscape, posts the corner
 * radius update, and shows a click target, the tick icon or a vote percentage according to the
 * poll state. Colour strings go through Color.parseColor, which throws on a malformed value
 * instead of falling back.
 */
package app.poll.ui2

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.textStyle
import app.cricket.fixtures2.resolveColor
import app.loadImage
import app.poll.ui.PollAdapter.PollItem
import app.poll.ui.PollTextFormatter.PollState
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.cysanix.bridge.core.domain.models.BridgeThemeImageOrientation
import com.pl.library.fdp.data.R
import app.core.util.dpToPx
import app.core.util.setVisible
import java.text.NumberFormat

/**
 * Holds no state; each call works only on the views and values passed in.
 */
internal object PollItemBinder {

    /**
     * The steps run in a fixed order: image visibility and loading, highlight colours, image
     * sizing, the posted radius update, and then click handling with per-state visibility of the
     * icon and the vote share.
     */
    fun bindPollItem(
        option: PollItem.OptionItem,
        rootView: MaterialCardView,
        imageView: ShapeableImageView,
        imageProgressView: ProgressBar,
        labelView: TextView,
        iconBackgroundView: View,
        iconView: ImageView,
        voteCountView: TextView,
        onPollItemSelected: (id: String) -> Unit,
        @DimenRes portraitImageWidthRes: Int,
        @DimenRes landscapeImageWidthRes: Int,
        hasSponsorBadge: Boolean,
    ) {
        // A null uiConfig or theme makes every themed value below null, so each colour falls back
        // to a theme attribute or a fixed colour. This local is used only for the corner radius.
        val theme = option.uiConfig?.theme
        labelView.text = option.label

        val imageUrl = option.imageUrl

        // A null or empty URL hides the image and its progress bar and skips loading. Otherwise
        // both are shown before the load starts.
        if (imageUrl.isNullOrEmpty()) {
            imageView.setVisible(false, hasSponsorBadge)
            imageProgressView.setVisible(false, false)
        } else {
            imageView.setVisible(true, hasSponsorBadge)
            imageProgressView.setVisible(true, false)

            loadImage(imageUrl.toString(), imageView, imageProgressView)
        }

        // These are set on every bind, so highlighted and plain cards both draw flat with a 1dp
        // outline.
        rootView.elevation = 0f
        rootView.strokeWidth = 1.dpToPx()

        // Highlighted cards take the selected colours, falling back to colorPrimary for fills and
        // colorOnPrimary for borders and text.
        if (option.highlighted) {
            rootView.setCardBackgroundColor(
                option.uiConfig?.theme?.selectedOptionBackgroundColor
                    ?.let { Color.parseColor(it) }
                    ?: rootView.context.resolveColor(R.attr.colorPrimary, Color.BLACK)
            )

            rootView.strokeColor =
                option.uiConfig?.theme?.selectedOptionBorderColor
                    ?.let { Color.parseColor(it) }
                    ?: rootView.context.resolveColor(
                        com.dalrelia.EcbCricket.R.attr.colorOnPrimary,
                        Color.WHITE
                    )

            labelView.textStyle(
                font = option.uiConfig?.theme?.optionFont,
                colorHex = option.uiConfig?.theme?.selectedOptionFontColor,
                color = rootView.context.resolveColor(com.dalrelia.EcbCricket.R.attr.colorOnPrimary, Color.WHITE)
            )

            voteCountView.textStyle(
                font = option.uiConfig?.theme?.optionFont,
                colorHex = option.uiConfig?.theme?.selectedOptionFontColor,
                color = rootView.context.resolveColor(com.dalrelia.EcbCricket.R.attr.colorOnPrimary, Color.WHITE)
            )

            iconView.setImageResource(com.dalrelia.EcbCricket.R.drawable.bridge_poll_item_tick)
            iconView.setBackgroundResource(com.dalrelia.EcbCricket.R.drawable.bridge_poll_icon_background_ring)
            // The tick is tinted with the same colour as the card background. This relies on the
            // tick being set just above, since iconView.drawable is null after a plain bind clears
            // the image.
            iconView.drawable.setTint(
                option.uiConfig?.theme?.selectedOptionBackgroundColor?.let { Color.parseColor(it) }
                    ?: rootView.context.resolveColor(R.attr.colorPrimary, Color.BLACK)
            )
            iconBackgroundView.background.setTint(
                option.uiConfig?.theme?.checkIconBackgroundColor?.let { Color.parseColor(it) }
                    ?: Color.WHITE
            )
            iconView.background.setTint(
                option.uiConfig?.theme?.checkIconBorderColor?.let { Color.parseColor(it) }
                    ?: rootView.context.resolveColor(com.dalrelia.EcbCricket.R.attr.colorOnPrimary, Color.WHITE)
            )
        } else {
            // Plain cards fall back to backgroundColor for the fill and to colorOnBackground for
            // the border and text.
            rootView.setCardBackgroundColor(
                option.uiConfig?.theme?.unselectedOptionBackgroundColor?.let {
                    Color.parseColor(it)
                } ?: rootView.context.resolveColor(com.dalrelia.EcbCricket.R.attr.backgroundColor, Color.WHITE)
            )

            rootView.strokeColor = option.uiConfig?.theme?.unselectedOptionBorderColor?.let {
                Color.parseColor(it)
            } ?: rootView.context.resolveColor(com.dalrelia.EcbCricket.R.attr.colorOnBackground, Color.BLACK)

            labelView.textStyle(
                font = option.uiConfig?.theme?.optionFont,
                colorHex = option.uiConfig?.theme?.unselectedOptionFontColor,
                color = rootView.context.resolveColor(com.dalrelia.EcbCricket.R.attr.colorOnBackground,
                    Color.BLACK)
            )

            voteCountView.textStyle(
                font = option.uiConfig?.theme?.optionFont,
                colorHex = option.uiConfig?.theme?.unselectedOptionFontColor,
                color = rootView.context.resolveColor(com.dalrelia.EcbCricket.R.attr.colorOnBackground,
                    Color.BLACK)
            )

            // Clear the tick so a recycled view does not keep it
            iconView.setImageResource(0)
            // The ring is set again here, so the icon background looks the same whatever state the
            // recycled card had before.
            iconView.setBackgroundResource(com.dalrelia.EcbCricket.R.drawable.bridge_poll_icon_background_ring)

            // The icon's backing view follows the unselected card fill, but falls back to white
            // rather than to backgroundColor.
            iconBackgroundView.background.setTint(
                option.uiConfig?.theme?.unselectedOptionBackgroundColor?.let {
                    Color.parseColor(it)
                } ?: Color.WHITE
            )

            iconView.background.setTint(option.uiConfig?.theme?.checkIconBorderColor?.let {
                Color.parseColor(it)
            } ?: rootView.context.resolveColor(com.dalrelia.EcbCricket.R.attr.colorOnPrimary, Color.WHITE))
        }

        // Any orientation other than PORTRAIT takes the landscape ratio and width, and so does a
        // null uiConfig. The cast requires imageView to sit inside a ConstraintLayout.
        if (option.uiConfig?.optionImageOrientation == BridgeThemeImageOrientation.PORTRAIT) {
            imageView.layoutParams = (imageView.layoutParams as ConstraintLayout.LayoutParams).apply {
                dimensionRatio = imageView.context.getString(com.dalrelia.EcbCricket.R.string.bridge_poll_fragment_portrait_image_dimension_ratio)
                width = imageView.context.resources.getDimensionPixelSize(portraitImageWidthRes)
            }
        } else {
            imageView.layoutParams = (imageView.layoutParams as ConstraintLayout.LayoutParams).apply {
                dimensionRatio =
                    imageView.context.getString(com.dalrelia.EcbCricket.R.string.bridge_poll_fragment_landscape_image_dimension_ratio)
                width = imageView.context.resources.getDimensionPixelSize(landscapeImageWidthRes)
            }
        }

        // This is posted rather than run inline, so it runs on the UI thread after this bind
        // returns, once the image layout params above are assigned. It receives the badge flag,
        // the theme radius (null when unset) and whether an image is shown.
        rootView.post(
            CardRadiusUpdater(
                rootView,
                hasSponsorBadge,
                theme?.optionRadius,
                !imageUrl.isNullOrEmpty(),
                imageView
            )
        )

        // Cleared first so a recycled card is clickable only when an open, not voted state sets a
        // listener again.
        rootView.setOnClickListener(null)

        // Visibility is set per state on each bind. A state that matches no branch keeps whatever
        // icon and vote-share visibility the view already had.
        when (option.pollState) {
            // Open, not voted states show the icon and accept clicks; OPEN_HIDE_RESULTS_HAS_VOTED
            // shows the icon without a click listener.
            PollState.OPEN_SHOW_RESULTS_NOT_VOTED, PollState.OPEN_HIDE_RESULTS_NOT_VOTED -> {
                rootView.setOnClickListener(ItemClickListener(onPollItemSelected, option))
                iconBackgroundView.setVisible(true, false)
                iconView.setVisible(true)
                voteCountView.setVisible(false)
            }

            PollState.OPEN_HIDE_RESULTS_HAS_VOTED -> {
                iconBackgroundView.setVisible(true, false)
                iconView.setVisible(true)
                voteCountView.setVisible(false)
            }

            // These show the vote share instead of the icon.
            PollState.OPEN_SHOW_RESULTS_HAS_VOTED, PollState.CLOSED_SHOW_RESULTS_HAS_VOTED, PollState.CLOSED_SHOW_RESULTS_NOT_VOTED -> {
                iconBackgroundView.setVisible(false, false)
                iconView.setVisible(false)
                voteCountView.setVisible(true)

                // A share is computed only when both counts are present and the total is non-zero,
                // which avoids dividing by zero. Otherwise the text is the literal 0.0%.
                val votesPercentageString =
                    (if (option.voteCount != null && option.totalVotes != null && option.totalVotes != 0) {
                        // The count is divided by a float, so 1 of 3 votes gives 33.333 rather
                        // than integer 0.
                        val percentage =
                            option.voteCount / option.totalVotes.toFloat() * 100

                        // The default-locale formatter keeps exactly one fraction digit, turning
                        // 33.333 into 33.3 and 50 into 50.0, and a percent sign is then appended.
                        val formatter = NumberFormat.getNumberInstance()
                        formatter.maximumFractionDigits = 1
                        formatter.minimumFractionDigits = 1

                        formatter.format(percentage) + "%"
                    } else {
                        "0.0%"
                    })

                voteCountView.text = votesPercentageString
            }

            // Closed states with hidden results hide the icon, its background and the vote share.
            PollState.CLOSED_HIDE_RESULTS_NOT_VOTED, PollState.CLOSED_HIDE_RESULTS_HAS_VOTED -> {
                iconBackgroundView.setVisible(false, false)
                iconView.setVisible(false)
                voteCountView.setVisible(false)
            }

            else -> {
                // nothing to change
            }
        }
    }
}
