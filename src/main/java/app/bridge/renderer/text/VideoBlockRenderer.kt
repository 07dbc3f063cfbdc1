/*
 * Builds a video tile by inflating its layout, loading the thumbnail behind a progress bar, and
 * showing the title and caption only when they are non-empty. A tap dispatches a playback event
 * chosen from the block's video source and carries sourceSystemId. Tiles inside a campaign have
 * all their padding cleared.
 */
package app.bridge.renderer.text

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.BridgeUi
import app.analytics.event.BlockAction
import app.analytics.event.VideoSource
import app.loadImage
import app.poll.binding.BridgeVideoBlockBinding
import com.cysanix.bridge.core.domain.models.ContentBlock
import app.core.util.setVisible

internal class VideoBlockRenderer(private val block: ContentBlock.VideoBlock) : BlockRenderer<ContentBlock.VideoBlock> {

	override fun createView(parent: ViewGroup): View {

		val view = BridgeVideoBlockBinding.inflate(LayoutInflater.from(parent.context), parent, false)

		with(view) {

			if (block.inCampaign) {
				root.setPadding(0, 0, 0, 0)
			}

			// The progress bar stays visible and the play icon hidden until loadImage reports
			// either success or failure; both callbacks then swap the two.
			setVisible(videoBlockProgress, true, false)
			setVisible(videoBlockPlayIcon, false, false)

			loadImage(
				imageUrl = block.videoThumbnail ?: "",
				imageView = videoBlockImage,
				progressBar = videoBlockProgress,
				onLoaded = {
					setVisible(videoBlockProgress, false, false)
					setVisible(videoBlockPlayIcon, true, false)
				},
				onFailed = {
					setVisible(videoBlockProgress, false, false)
					setVisible(videoBlockPlayIcon, true, false)
				}
			)

			videoBlockTitle.text = block.title
			setVisible(videoBlockTitle, !block.title.isNullOrEmpty(), false)

			videoBlockCaption.text = block.caption
			setVisible(videoBlockCaption, !block.caption.isNullOrEmpty(), false)

			root.setOnClickListener {
				// Playback is dispatched only when both sourceSystem and sourceSystemId are set,
				// which is why the later !! holds. sourceSystem must exactly match a VideoSource
				// constant name; an unknown source dispatches nothing.
				block.sourceSystem
					?.takeIf { block.sourceSystemId != null }
					?.let { source -> VideoSource.values().firstOrNull { it.name == source } }
					?.let {
						// This when expression covers every VideoSource constant and maps each one
						// to its own playback action.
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
		}
		return view.root
	}
}
