/*
 * Builds a card view for a poll block from its layout. The hero image, sponsor image, title and
 * status text are filled from the block. The optional theme then colours the card, border,
 * corners, fonts and button, and last of all the resolved poll state picks the button label. A
 * click on the button dispatches a poll dialog navigation event carrying the poll id. A block with
 * no options produces no view at all.
 */
package app.bridge.renderer.text

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import app.BridgeUi
import app.analytics.event.BlockAction
import app.buttonStyle
import app.textStyle
import app.toggleButton
import app.core.util.dpToPx
import app.core.util.setVisible
import app.cricket.fixtures2.resolveColor
import app.loadImage
import app.poll.ui.PollTextFormatter
import app.poll.ui.PollTextFormatter.PollState
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.cysanix.bridge.core.domain.models.BridgeThemeRadius
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.dalrelia.EcbCricket.R

internal class PollBlockRenderer(private val block: ContentBlock.PollBlock) :
    BlockRenderer<ContentBlock.PollBlock> {
    override fun createView(parent: ViewGroup): View? {
        // A null or empty options list returns null instead of an empty card.
        if (block.options.isNullOrEmpty()) {
            return null
        }
        // Inflated with attachToRoot false so the card comes back unattached; each required child
        // lookup below throws a NullPointerException naming the missing id.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.bridge_poll_block, parent, false)
        val pollBlockButton = view.findViewById<MaterialButton>(R.id.pollBlockButton)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.pollBlockButton))
        val pollBlockImage = view.findViewById<ImageView>(R.id.pollBlockImage)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.pollBlockImage))
        val pollBlockImageProgress = view.findViewById<ProgressBar>(R.id.pollBlockImageProgress)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.pollBlockImageProgress))
        val pollBlockInfo = view.findViewById<TextView>(R.id.pollBlockInfo)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.pollBlockInfo))
        // The play icon is only checked for presence and is not otherwise touched here.
        view.findViewById<ImageView>(R.id.pollBlockPlayIcon)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.pollBlockPlayIcon))
        val pollBlockSponsorImage = view.findViewById<ImageView>(R.id.pollBlockSponsorImage)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.pollBlockSponsorImage))
        val pollBlockTitle = view.findViewById<TextView>(R.id.pollBlockTitle)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.pollBlockTitle))
        // The layout root must be a MaterialCardView, or this cast throws ClassCastException.
        val root = view as MaterialCardView
        val resources = parent.resources

        // A video thumbnail wins over the plain image: heroMedia with both set shows the
        // thumbnail, and with neither set, or no heroMedia at all, both the image and its spinner
        // are hidden.
        val imageUrl = block.heroMedia?.videoThumbnail ?: block.heroMedia?.imageUrl
        if (imageUrl != null) {
            loadImage(imageUrl, pollBlockImage, pollBlockImageProgress, adjustAspectRatio = true)
            pollBlockImage.setVisible(true, false)
        } else {
            pollBlockImage.setVisible(false, false)
            pollBlockImageProgress.setVisible(false, false)
        }

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and
        // nothing here catches it; the same holds for the other theme colours below.
        block.uiConfig?.theme?.selectedOptionBackgroundColor?.let {
            pollBlockImageProgress.progressTintList = ColorStateList.valueOf(
                Color.parseColor(it)
            )
        }

        pollBlockTitle.text = block.label
        // The status text comes from the resolved poll state plus the vote count and the validity
        // and results dates.
        pollBlockInfo.text = PollTextFormatter.buildStatusText(
            resources = resources,
            state = PollTextFormatter.resolvePollState(block),
            voteCount = block.votes,
            validFrom = block.validFrom,
            validTo = block.validTo,
            resultsDate = block.resultsDate
        )

        // A missing pollId is sent as an empty string, so the event is dispatched on every click.
        pollBlockButton.setOnClickListener {
            BridgeUi.dispatchEvent(
                BlockAction.POLL_DIALOG_NAVIGATION,
                block.pollId ?: ""
            )
        }

        // The sponsor image shows only for a non-null, non-empty URL; null and "" both hide it. No
        // progress bar is passed for this image.
        block.sponsorImageUrl?.let { url ->
            if (url.isNotEmpty()) {
                loadImage(url, pollBlockSponsorImage, adjustAspectRatio = false)
                pollBlockSponsorImage.setVisible(true, false)
            } else {
                pollBlockSponsorImage.setVisible(false, false)
            }
        } ?: kotlin.run { pollBlockSponsorImage.setVisible(false, false) }

        val theme = block.uiConfig?.theme
        // Uses the theme background colour if given; otherwise it resolves the backgroundColor
        // attribute, with Color.WHITE passed as the default.
        val cardBackgroundColor = theme?.backgroundColor?.let { Color.parseColor(it) }
            ?: root.context.resolveColor(R.attr.backgroundColor, Color.WHITE)
        root.setCardBackgroundColor(cardBackgroundColor)

        theme?.apply {
            // A border colour turns on a 1dp stroke; without one, stroke width and colour stay as
            // the layout set them.
            backgroundBorderColor?.let { Color.parseColor(it) }?.let {
                root.strokeWidth = 1.dpToPx()
                root.strokeColor = it
            }

            // Corner radius by BridgeThemeRadius
            backgroundRadius?.let {
                // SMOOTH gives 4dp corners and SQUARE gives square corners. ROUNDED keeps the
                // layout's own radius.
                when (it) {
                    BridgeThemeRadius.SMOOTH -> root.radius = 4.dpToPx().toFloat()
                    BridgeThemeRadius.SQUARE -> root.radius = 0f
                    BridgeThemeRadius.ROUNDED -> Unit
                }
            }

            // Title and caption both take the theme's font and colour, with colorOnBackground
            // (default black) passed as the fallback colour.
            pollBlockTitle.textStyle(
                titleFont,
                titleFontColor,
                root.context.resolveColor(R.attr.colorOnBackground, Color.BLACK)
            )

            pollBlockInfo.textStyle(
                captionFont,
                captionFontColor,
                root.context.resolveColor(R.attr.colorOnBackground, Color.BLACK)
            )

            // buttonStyle receives the whole theme, and the toggleButton calls below run after it,
            // so their changes are applied last.
            pollBlockButton.buttonStyle(this)
        }

        // Button label and style by poll state
        val state = PollTextFormatter.resolvePollState(block)
        // States that are not listed keep the layout's default label. Only PENDING passes
        // false to toggleButton.
        when (state) {
            PollState.PENDING -> {
                pollBlockButton.text = resources.getString(R.string.bridge_poll_block_button_pending)
                pollBlockButton.toggleButton(false, theme)
            }
            PollState.OPEN_SHOW_RESULTS_NOT_VOTED, PollState.OPEN_HIDE_RESULTS_NOT_VOTED -> {
                pollBlockButton.text = resources.getString(R.string.bridge_poll_block_button_vote_now)
                pollBlockButton.toggleButton(true, theme)
            }
            PollState.OPEN_HIDE_RESULTS_HAS_VOTED, PollState.CLOSED_HIDE_RESULTS_HAS_VOTED -> {
                pollBlockButton.text = resources.getString(R.string.bridge_poll_block_button_see_vote)
                pollBlockButton.toggleButton(true, theme)
            }
            // Closed polls that show results offer them even to users who did not vote, as with
            // CLOSED_SHOW_RESULTS_NOT_VOTED.
            PollState.OPEN_SHOW_RESULTS_HAS_VOTED, PollState.CLOSED_SHOW_RESULTS_HAS_VOTED, PollState.CLOSED_SHOW_RESULTS_NOT_VOTED -> {
                pollBlockButton.text = resources.getString(R.string.bridge_poll_block_button_see_results)
                pollBlockButton.toggleButton(true, theme)
            }
            // A closed poll with hidden results and no vote gets the label that points to the
            // options.
            PollState.CLOSED_HIDE_RESULTS_NOT_VOTED -> {
                pollBlockButton.text = resources.getString(R.string.bridge_poll_block_button_see_options)
                pollBlockButton.toggleButton(true, theme)
            }
            else -> Unit
        }

        // A pending poll keeps the disabled style set above.
        if (state != PollState.PENDING) pollBlockButton.toggleButton(true, theme)
        // The button is made visible in every state, including pending and unlisted ones.
        pollBlockButton.setVisible(true, false)

        return root
    }

}
