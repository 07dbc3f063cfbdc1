/*
 * Renders a poll screen as one RecyclerView list with six kinds of row: a hero image, a status
 * title, a post-vote success block, a single option, a pager of options and a sponsor image.
 * Callers submit a list of PollItem values, and the differ compares them on a background thread by
 * id and hash code. RecyclerView then asks getItemViewType for each item's fixed viewType number,
 * onCreateViewHolder inflates and binds the matching layout by hand, and onBindViewHolder fills it
 * from the item and its optional theme. The numeric viewType is the only link between the two
 * methods, so a subclass, its number and its holder must change together.
 */
package app.poll.ui

import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.textStyle
import app.bridge.renderer.text.createRenderer
import app.cricket.fixtures2.ContextColors
import app.loadImage
import app.poll.binding.DualPagerBinding
import app.poll.binding.HeaderBinding
import app.poll.binding.IconRowBinding
import app.poll.binding.LoadingBinding
import app.poll.binding.MaterialCardBinding
import app.poll.binding.TitleRowBinding
import app.poll.ui2.OptionViewHolder
import app.poll.ui2.PollItemBinder
import app.poll.ui2.PollLinkClickListener
import app.poll.ui2.PollOptionViewHolder
import app.poll.ui2.PollPagerViewHolder
import app.poll.ui2.SponsorViewHolder
import app.poll.ui2.SuccessViewHolder
import app.poll.ui2.TitleViewHolder
import app.poll.ui2.VideoSourceClickListener
import app.core.util.setVisible
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.cysanix.bridge.core.domain.models.BridgePollTheme
import com.cysanix.bridge.core.domain.models.BridgePollUiConfig
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.dalrelia.EcbCricket.R
import java.time.LocalDateTime
import java.util.Objects
import java.util.concurrent.Executors

/**
 * The selection callback is never called in this class; it is handed unchanged to
 * OptionViewHolder, PollPagerViewHolder and PollItemBinder.bindPollItem, which receive the String
 * it takes.
 */
internal class PollAdapter(
    private val onPollItemSelected: (String) -> Unit
) :
    ListAdapter<PollAdapter.PollItem, RecyclerView.ViewHolder>(
        // Diffing runs on its own single background thread
        AsyncDifferConfig.Builder(DIFF_CALLBACK)
            .setBackgroundThreadExecutor(Executors.newSingleThreadExecutor())
            .build()
    ) {

    companion object {
        /**
         * Shared by every instance of the adapter; it decides whether a submitted list causes rows
         * to move, rebind or stay as they are.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PollItem>() {
            override fun areItemsTheSame(oldItem: PollItem, newItem: PollItem): Boolean {
                // Identity is the item id, so each singleton row such as the title keeps its place
                // across updates, and an option row is matched by its option id.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: PollItem, newItem: PollItem): Boolean {
                // None of the item classes override hashCode, so this compares object identity
                // hashes. The same instance submitted again counts as unchanged and is not
                // rebound, while a freshly built item with equal fields counts as changed and is
                // rebound.
                return oldItem.hashCode() == newItem.hashCode()
            }
        }
    }

    /**
     * Each subclass fixes its id and the view type that onCreateViewHolder switches on. For
     * example, OptionItem carries 3, which inflates the vertical poll item layout and yields an
     * OptionViewHolder, the holder its bind branch expects.
     */
    sealed class PollItem(val id: String, val viewType: Int) {
        class HeroItem(val hero: ContentBlock.HeroBlock, val theme: BridgePollTheme?) :
            PollItem("HERO", 0)

        class TitleItem(
            val title: String?,
            val pollState: PollTextFormatter.PollState,
            val votes: Int?,
            val startTime: LocalDateTime?,
            val endTime: LocalDateTime?,
            val resultTime: LocalDateTime?,
            val theme: BridgePollTheme?
        ) : PollItem("TITLE", 1)

        class SuccessItem(
            val contentBlock: ContentBlock?,
            val title: String?,
            val theme: BridgePollTheme?,
            val linkUrl: String?,
            val linkText: String?,
            val sponsorImageUrl: String?
        ) : PollItem("SUCCESS", 2)

        class OptionItem(
            val optionId: String,
            val label: String?,
            val imageUrl: String?,
            val highlighted: Boolean,
            val pollState: PollTextFormatter.PollState,
            val uiConfig: BridgePollUiConfig?,
            val voteCount: Int?,
            val totalVotes: Int?
        ) : PollItem(optionId, 3)

        /**
         * Holds the options shown inside the nested pager. A null list is still a row, and it
         * affects how many pages are kept offscreen.
         */
        class CarouselItem(val options: List<OptionItem>?) : PollItem("CAROUSEL", 4)
        class SponsorItem(val imageUrl: String) : PollItem("SPONSOR", 5)
    }

    override fun getItemViewType(position: Int): Int {
        // Works because every PollItem subclass carries a viewType from 0 to 5, and each value has
        // a branch in onCreateViewHolder.
        return currentList[position].viewType
    }

    /**
     * The sealed subclasses are disjoint, so at most one of the following if blocks runs for a
     * given item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = currentList[position]

        if (item is PollItem.HeroItem) {
            // This hard cast relies on view type 0 always producing a PollOptionViewHolder. A
            // mismatched holder throws ClassCastException here, whereas the option, carousel and
            // sponsor branches use a safe cast and skip binding.
            holder as PollOptionViewHolder
            holder.binding.apply {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
                // When the theme or its colour is null, the background is left unchanged.
                item.theme?.backgroundColor?.let { root.setBackgroundColor(Color.parseColor(it)) }
                // Prefers the video thumbnail, then the plain image URL, and passes an empty
                // string when both are null.
                loadImage(
                    item.hero.videoThumbnail ?: item.hero.imageUrl ?: "",
                    icon,
                    progressBar,
                    adjustAspectRatio = false
                )

                // The action icon and the video click listener need both the source system and its
                // id to be non-empty. If either is null or empty, only the icon is hidden.
                if (item.hero.sourceSystem.isNullOrEmpty().not() && item.hero.sourceSystemId.isNullOrEmpty().not()) {
                    actionIcon.setVisible(true, false)
                    root.setOnClickListener(VideoSourceClickListener(item))
                } else {
                    actionIcon.setVisible(false, false)
                }
            }
        }

        if (item is PollItem.TitleItem) {
            holder as TitleViewHolder
            holder.binding.apply {
                // The poll title goes in the subtitle view. The main title view shows the status
                // line built from the poll state, vote count and the three times, with text
                // resolved through the view's resources.
                subtitleView.text = item.title
                subtitleView.setVisible(!item.title.isNullOrEmpty(), false)
                titleView.text = PollTextFormatter.buildStatusText(
                    subtitleView.resources,
                    item.pollState,
                    item.votes,
                    item.startTime,
                    item.endTime,
                    item.resultTime
                )

                // Theme font and colour are used when present; otherwise the colour comes from the
                // colorOnBackground attribute, with black as the fallback.
                subtitleView.textStyle(
                    item.theme?.titleFont,
                    item.theme?.titleFontColor,
                    ContextColors.resolveColor(subtitleView.context, R.attr.colorOnBackground, Color.BLACK)
                )

                titleView.textStyle(
                    item.theme?.captionFont,
                    item.theme?.captionFontColor,
                    ContextColors.resolveColor(titleView.context, R.attr.colorOnBackground, Color.BLACK)
                )
            }
        }

        if (item is PollItem.SuccessItem) {
            holder as SuccessViewHolder
            holder.binding.apply {
                // Falls back to the context's backgroundColor attribute, or white, when the theme
                // gives no colour.
                root.setBackgroundColor(
                    item.theme?.backgroundColor?.run(Color::parseColor)
                        ?: ContextColors.resolveColor(root.context, R.attr.backgroundColor, Color.WHITE)
                )
                // Holders are recycled, so the previous content view must be removed first, or
                // each rebind would stack another rendered block. A null content block leaves the
                // container empty, and so does a renderer that yields no view.
                container.removeAllViews()
                item.contentBlock?.let(::createRenderer)
                    ?.createView(container)
                    ?.let(container::addView)

                subtitleView.apply {
                    text = item.title
                    textStyle(item.theme?.titleFont, item.theme?.titleFontColor, null)
                }

                titleView.apply {
                    // The link row appears only for a non-empty URL. Its text is the link text, or
                    // the raw URL when that is null.
                    if (item.linkUrl.isNullOrEmpty().not()) {
                        text = item.linkText ?: item.linkUrl
                        // ORing in the flag keeps the other paint flags, and setting it again on a
                        // rebind has no further effect.
                        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                        textStyle(item.theme?.titleFont, item.theme?.titleFontColor, null)

                        setVisible(true, false)
                        setOnClickListener(PollLinkClickListener(item))
                    } else {
                        setVisible(false)
                    }
                }

                icon.apply {
                    // The sponsor logo is hidden when its URL is null or empty.
                    if (!item.sponsorImageUrl.isNullOrEmpty()) {
                        loadImage(item.sponsorImageUrl, this, adjustAspectRatio = false)
                        setVisible(true, false)
                    } else {
                        setVisible(false, false)
                    }
                }
            }
        }

        // A holder of another type fails the safe cast, and the row is then left unbound without
        // error.
        if (item is PollItem.OptionItem) {
            (holder as? OptionViewHolder)?.apply {
                // Portrait and landscape both use the same carousel image width resource here, and
                // no sponsor badge is drawn.
                PollItemBinder.bindPollItem(
                    item,
                    binding.card,
                    binding.image,
                    binding.progressBar,
                    binding.titleView,
                    binding.overlay,
                    binding.icon,
                    binding.subtitleView,
                    onPollItemSelected,
                    portraitImageWidthRes = R.dimen.pollFragmentPollCarouselImageWidth,
                    landscapeImageWidthRes = R.dimen.pollFragmentPollCarouselImageWidth,
                    hasSponsorBadge = false
                )
            }
        }

        if (item is PollItem.CarouselItem) {
            (holder as? PollPagerViewHolder)?.apply {
                // The pager keeps every option page alive: three options give a limit of 3.
                // ViewPager2 rejects a limit below 1, so an empty list is raised to 1, and a null
                // list uses 10.
                binding.secondPager.offscreenPageLimit = item.options?.size?.coerceAtLeast(1) ?: 10
                // The pager holder's own adapter receives the options; submitting null clears its
                // pages.
                adapter.submitList(item.options)
            }
        }

        if (item is PollItem.SponsorItem) {
            (holder as? SponsorViewHolder)?.apply {
                // Unlike the hero and success images, the sponsor image is loaded with its aspect
                // ratio adjusted.
                if (item.imageUrl.isNotEmpty()) {
                    loadImage(item.imageUrl, binding.icon, adjustAspectRatio = true)
                    binding.icon.setVisible(true, false)
                } else {
                    binding.icon.setVisible(false, false)
                }
            }
        }
    }

    // Each layout is bound by hand; a missing child view fails with the id of the first one not found
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each branch inflates with attachToRoot false, because RecyclerView attaches the row
        // itself.
        return when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.bridge_poll_fragment_hero_item, parent, false)
                // missingId is moved forward before each lookup, so the exception below names the
                // first view that was not found.
                var missingId = R.id.pollFragmentImage
                val image = view.findViewById<ImageView>(R.id.pollFragmentImage)
                if (image != null) {
                    missingId = R.id.pollFragmentImageProgress
                    val progress = view.findViewById<ProgressBar>(R.id.pollFragmentImageProgress)
                    if (progress != null) {
                        missingId = R.id.pollFragmentPlayIcon
                        val playIcon = view.findViewById<ImageView>(R.id.pollFragmentPlayIcon)
                        if (playIcon != null) {
                            // The hero row reuses PollOptionViewHolder with a LoadingBinding; the
                            // hero bind branch casts to exactly this type.
                            return PollOptionViewHolder(
                                LoadingBinding(view as ConstraintLayout, image, progress, playIcon)
                            )
                        }
                    }
                }
                // Reached only when one of the lookups above returned null.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.bridge_poll_fragment_title_item, parent, false)
                var missingId = R.id.pollFragmentInfo
                val info = view.findViewById<TextView>(R.id.pollFragmentInfo)
                if (info != null) {
                    missingId = R.id.pollFragmentTitle
                    val title = view.findViewById<TextView>(R.id.pollFragmentTitle)
                    if (title != null) {
                        // The info view is passed first and the title view second.
                        return TitleViewHolder(
                            TitleRowBinding(view as ConstraintLayout, info, title)
                        )
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            2 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.bridge_poll_fragment_success_item, parent, false)
                var missingId = R.id.pollFragmentSuccessContentBlock
                val contentBlock = view.findViewById<FrameLayout>(R.id.pollFragmentSuccessContentBlock)
                if (contentBlock != null) {
                    missingId = R.id.pollFragmentSuccessLink
                    val link = view.findViewById<TextView>(R.id.pollFragmentSuccessLink)
                    if (link != null) {
                        missingId = R.id.pollFragmentSuccessMessage
                        val message = view.findViewById<TextView>(R.id.pollFragmentSuccessMessage)
                        if (message != null) {
                            missingId = R.id.pollFragmentSuccessSponsor
                            val sponsor = view.findViewById<ImageView>(R.id.pollFragmentSuccessSponsor)
                            if (sponsor != null) {
                                // All four views must be present, in the order content block,
                                // link, message and sponsor.
                                return SuccessViewHolder(
                                    HeaderBinding(view as ConstraintLayout, contentBlock, link, message, sponsor)
                                )
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            3 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.bridge_poll_fragment_vertical_poll_item, parent, false)
                // The layout's root must be a MaterialCardView, or this cast throws
                // ClassCastException before any child lookup.
                val card = view as MaterialCardView
                var missingId = R.id.pollFragmentVerticalItemIcon
                val icon = view.findViewById<ImageView>(R.id.pollFragmentVerticalItemIcon)
                if (icon != null) {
                    missingId = R.id.pollFragmentVerticalItemIconBackground
                    val iconBackground = view.findViewById<View>(R.id.pollFragmentVerticalItemIconBackground)
                    if (iconBackground != null) {
                        missingId = R.id.pollFragmentVerticalItemImage
                        val image = view.findViewById<ShapeableImageView>(R.id.pollFragmentVerticalItemImage)
                        if (image != null) {
                            missingId = R.id.pollFragmentVerticalItemLabel
                            val label = view.findViewById<TextView>(R.id.pollFragmentVerticalItemLabel)
                            if (label != null) {
                                missingId = R.id.pollFragmentVerticalItemProgress
                                val progress = view.findViewById<ProgressBar>(R.id.pollFragmentVerticalItemProgress)
                                if (progress != null) {
                                    missingId = R.id.pollFragmentVerticalVoteCount
                                    val voteCount = view.findViewById<TextView>(R.id.pollFragmentVerticalVoteCount)
                                    if (voteCount != null) {
                                        // The card root fills both of the binding's first two
                                        // slots, and the holder also gets the selection callback.
                                        return OptionViewHolder(
                                            MaterialCardBinding(
                                                card,
                                                card,
                                                icon,
                                                iconBackground,
                                                image,
                                                label,
                                                progress,
                                                voteCount
                                            ),
                                            onPollItemSelected
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            4 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.bridge_poll_fragment_horizontal_poll_container,
                        parent,
                        false
                    )
                // The root of this layout is itself the ViewPager2, so no child lookup is needed.
                // The pager fills both binding slots.
                Objects.requireNonNull(view, "rootView")
                val pager = view as ViewPager2
                PollPagerViewHolder(
                    DualPagerBinding(pager, pager),
                    onPollItemSelected
                )
            }

            5 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.bridge_poll_fragment_sponsor, parent, false)
                // Sponsor rows need only this image view; a missing one throws at once with its
                // resource name.
                val sponsorImage = view.findViewById<ImageView>(R.id.pollFragmentSponsorImage)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " +
                            view.resources.getResourceName(R.id.pollFragmentSponsorImage)
                    )
                SponsorViewHolder(
                    IconRowBinding(view as ConstraintLayout, sponsorImage)
                )
            }

            else -> throw Exception("Unknown view type")
        }
    }
}
