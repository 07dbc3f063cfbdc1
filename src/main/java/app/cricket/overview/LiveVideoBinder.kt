/*
 * Binds the live-video card from each bridge view state. It takes the first article stored under
 * "LIVE_VIDEO_ARTICLE_KEY". With no such article the card is hidden. Otherwise it fills the
 * thumbnail, title, "LIVE" badge, video icon, scrim, lock icon, click handler and info line from
 * that article and its last block.
 */
package app.cricket.overview

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.BridgeViewState
import app.util.toFormattedString as formatDate
import app.core.util.setVisible
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.network.core.ICNetwork
import com.dalrelia.EcbCricket.R

class LiveVideoBinder(private val fragment: LiveMatchFragment) : (BridgeViewState) -> Unit {

    override fun invoke(state: BridgeViewState) {
        // Null at any step (no content map, no entry, no data, or an empty list) leads to the
        // hidden branch.
        val liveVideoArticle = state.content?.get("LIVE_VIDEO_ARTICLE_KEY")?.data?.firstOrNull()
        if (liveVideoArticle == null) {
            setVisible(
                fragment.requireView().findViewById(R.id.live_video),
                false,
                false
            )
        } else {
            setVisible(
                fragment.requireView().findViewById(R.id.live_video),
                true,
                false
            )
            // The article's last block must be a HeroBlock; an empty block list or another block
            // type makes this cast throw.
            val heroBlock = liveVideoArticle.blocks.lastOrNull() as ContentBlock.HeroBlock
            (ICNetwork.imageLoader).load(heroBlock.videoThumbnail)
                .into(fragment.requireView().findViewById<ImageView>(R.id.image), null)
            fragment.requireView().findViewById<TextView>(R.id.title).text = heroBlock.title
            setVisible(
                fragment.requireView().findViewById(R.id.videoDuration),
                true,
                false
            )
            fragment.requireView().findViewById<TextView>(R.id.videoDuration).text = "LIVE"
            setVisible(
                fragment.requireView().findViewById(R.id.videoIcon),
                liveVideoArticle.containsSingleVideoBlock,
                false
            )
            setVisible(
                fragment.requireView().findViewById(R.id.imageScrim),
                liveVideoArticle.containsSingleVideoBlock,
                false
            )
            // Login state is read from the live view model's current value, defaulting to logged
            // out before any state arrives; this binder reads it only when invoked.
            val isLoggedIn = fragment.liveViewModel.state.value?.isLoggedIn ?: false
            val lockIcon =
                if (isLoggedIn) {
                    R.drawable.ic_lock_open
                } else {
                    R.drawable.ic_lock_closed
                }
            fragment.requireView().findViewById<ImageView>(R.id.lockIcon).setImageResource(lockIcon)
            // The lock icon is chosen by login state but shown only for blocked articles.
            setVisible(
                fragment.requireView().findViewById(R.id.lockIcon),
                liveVideoArticle.blocked,
                false
            )

            // The listener captures this call's login flag, article and hero block, replacing any
            // listener set by an earlier bind.
            val clickListener = HeroBlockClickListener(fragment, isLoggedIn, liveVideoArticle, heroBlock)
            fragment.requireView().findViewById<ConstraintLayout>(R.id.content).setOnClickListener(clickListener)
            // Falls back to the article's category when there is no publish date.
            val dateString = liveVideoArticle.publishDate?.formatDate("MMM dd") ?: liveVideoArticle.category
            fragment.requireView().findViewById<TextView>(R.id.info).text = dateString
        }
    }
}
