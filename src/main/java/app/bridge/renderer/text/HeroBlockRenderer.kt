/*
 * Builds the hero header for a content page by inflating a themed layout and filling its image,
 * title, caption, date, category and summary, hiding each one that is empty. Special blocks show a
 * video thumbnail, and a tap on them dispatches a playback event. When a lifecycle owner and
 * offset LiveData are supplied, each new offset fades the hero content out and an optional
 * secondary title in. The generic createView entry point throws, so hero views come only from
 * getContentView.
 */
package app.bridge.renderer.text

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.BridgeUi
import app.analytics.event.BlockAction
import app.analytics.event.VideoSource
import app.loadImage
import app.poll.binding.BridgeHeroBlockBinding
import app.toFuzzyDates
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.dalrelia.EcbCricket.R
import app.core.util.observeWith
import app.core.util.setVisible

internal class HeroBlockRenderer(private val block: ContentBlock.HeroBlock) : HeroBlockRenderer2<ContentBlock.HeroBlock> {

	override fun getContentView(
		parent: ViewGroup,
		lifecycleOwner: LifecycleOwner?,
		offsetLiveData: MutableLiveData<Float>?,
		secondaryTitleView: TextView?
	): View {
		// The Bridge_Hero style is applied through a ContextThemeWrapper so that only this
		// inflated layout gets the hero theme; the view is not attached to the parent.
		val view = BridgeHeroBlockBinding.inflate(
			LayoutInflater.from(ContextThemeWrapper(parent.context, R.style.Bridge_Hero)), parent, false)

		with(view) {
			if (block.isSpecialBlock) {
				setVisible(heroBlockPlayIcon, false, false)

				// The play icon appears once the thumbnail settles, whether it loaded or failed.
				loadImage(
						block.videoThumbnail ?: "",
						heroBlockImage,
						heroBlockProgress,
						onLoaded = { setVisible(heroBlockPlayIcon, true, false) },
						onFailed = { setVisible(heroBlockPlayIcon, true, false) }
				)
				// The tap dispatches only when sourceSystem and sourceSystemId are both set and
				// sourceSystem exactly names a VideoSource constant; any other tap does nothing.
				root.setOnClickListener {
					block.sourceSystem
							?.takeIf { block.sourceSystemId != null }
							?.let { source -> VideoSource.values().firstOrNull { it.name == source } }
							?.let {
								BridgeUi.dispatchEvent(
									when (it) {
										VideoSource.YOUTUBE -> BlockAction.YOUTUBE_VIDEO_PLAYBACK
										VideoSource.STREAM -> BlockAction.STREAM_VIDEO_PLAYBACK
										VideoSource.NEULION -> BlockAction.NEULION_VIDEO_PLAYBACK
										VideoSource.BRIGHTCOVE -> BlockAction.BRIGHTCOVE_VIDEO_PLAYBACK
										VideoSource.MEDIA -> BlockAction.MEDIA_VIDEO_PLAYBACK
									},
									block.sourceSystemId!!
								)
							}
				}
			} else {
				setVisible(heroBlockPlayIcon, false, false)

				loadImage(block.imageUrl ?: "", heroBlockImage, heroBlockProgress)
			}
			heroBlockTitle.text = block.title
			setVisible(heroBlockTitle, block.title.isNotEmpty(), false)
			secondaryTitleView?.text = block.title
			secondaryTitleView?.let { setVisible(it, block.title.isNotEmpty(), false) }
			heroBlockCaption.text = block.caption
			setVisible(heroBlockCaption, !block.caption.isNullOrEmpty(), false)

			block.date?.let { heroBlockDate.text = it.toFuzzyDates(root.context) }
			setVisible(heroBlockDate, block.date != null, false)
			heroBlockCategory.text = block.category
			// A present category enables this flag, and the date/caption divider then also needs a
			// date.
			val bottomDivider = !block.category.isNullOrEmpty()
			setVisible(heroBlockCategory, bottomDivider, false)
			setVisible(heroBlockDateCaptionDivider, block.date != null && bottomDivider, false)
			heroBlockSummary.text = block.summary
			setVisible(heroBlockSummary, !block.summary.isNullOrEmpty(), false)

			if (lifecycleOwner != null) {
				// Fades the hero content out and the secondary title in as the offset grows
				offsetLiveData?.observeWith(lifecycleOwner) { offset ->
					val alpha = AccelerateInterpolator().getInterpolation(1 - offset)
					// The accelerate curve squares its input. Offset 0 gives the hero alpha 1 and
					// the secondary title 0, offset 0.5 gives both 0.25, and offset 1 gives the
					// hero 0 and the secondary title 1.
					heroBlockImage.alpha = alpha
					heroBlockTitle.alpha = alpha
					heroBlockCategory.alpha = alpha
					heroBlockDate.alpha = alpha
					heroBlockDateCaptionDivider.alpha = alpha
					heroBlockProgress.alpha = alpha
					heroBlockSummary.alpha = alpha
					heroBlockSummaryDivider.alpha = alpha
					secondaryTitleView?.alpha = AccelerateInterpolator().getInterpolation(offset)
				}
			}
		}

		return view.root
	}

	override fun createView(parent: ViewGroup): View {
		// Always throws, because this renderer needs the extra arguments that only getContentView
		// takes.
		throw ToolbarAnimationSetupException()
	}
}
