/*
 * Renders a first-time slide from a FirstTimeSlideState. bindSlide first turns the slide's story
 * or moment instructions into an adapter list, then applies the slide's background, title,
 * subtitle and CTA styling. A CTA tap is forwarded to the callback stored by
 * setOnFirstTimeSlideCtaClicked. Because that callback is read only at tap time, it can be set
 * before or after bindSlide.
 */
package com.ixsafen.blazesdk.core.first_time_slide.ui

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixsafen.blazesdk.core.first_time_slide.models.MomentPlayerFirstTimeSlideInstructions
import com.ixsafen.blazesdk.core.first_time_slide.models.StoryPlayerFirstTimeSlideInstructions
import com.dalrelia.EcbCricket.R
import adapter.InstructionAdapter
import adapter.InstructionDiffCallback
import databinding.FirstTimeSlideBinding
import extensions.applyFont
import mapping.convert
import state.FirstTimeSlideState

internal class FirstTimeSlideCustomView constructor(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, DEFAULT_STYLE) {
    /**
     * Inflation runs on the first binding access, which is the first bindSlide, and attaches the
     * layout to this view as parent.
     */
    private val bindingLazy =
        lazy {
            FirstTimeSlideBinding.inflate(LayoutInflater.from(context), this)
        }

    private val binding get() = bindingLazy.value

    private var instructionAdapter: InstructionAdapter? = null
    /**
     * A null action makes a CTA tap do nothing.
     */
    private var ctaAction: (() -> Unit)? = null

    /**
     * Each call installs a fresh adapter and layout manager, so the previous list and scroll
     * position are dropped.
     */
    fun bindSlide(state: FirstTimeSlideState) {
        val slide = state.slide
        val slideInstructions = slide?.instructions

        binding.recycler.apply {
            adapter = InstructionAdapter(InstructionDiffCallback).also {
                instructionAdapter = it
            }
            layoutManager = LinearLayoutManager(this@FirstTimeSlideCustomView.context)
        }

        // Item order is display order. Story shows forward, pause, backward, transition, which
        // differs from the constructor order. Moment pause and play share one drawable.
        val instructions =
            when (slideInstructions) {
                is StoryPlayerFirstTimeSlideInstructions ->
                    listOf(
                        slideInstructions.forward.convert(drawableRes = R.drawable.blaze_drawable_ic_story_forward_tap),
                        slideInstructions.pause.convert(drawableRes = R.drawable.blaze_drawable_ic_story_pause_hold),
                        slideInstructions.backward.convert(drawableRes = R.drawable.blaze_drawable_ic_story_backward_tap),
                        slideInstructions.transition.convert(drawableRes = R.drawable.blaze_drawable_ic_story_transitions),
                    )
                is MomentPlayerFirstTimeSlideInstructions ->
                    listOf(
                        slideInstructions.next.convert(drawableRes = R.drawable.blaze_drawable_ic_moments_next),
                        slideInstructions.prev.convert(drawableRes = R.drawable.blaze_drawable_ic_moments_prev),
                        slideInstructions.pause.convert(drawableRes = R.drawable.blaze_drawable_ic_moments_pause_tap),
                        slideInstructions.play.convert(drawableRes = R.drawable.blaze_drawable_ic_moments_pause_tap),
                    )
                // Missing instructions give an empty list, which clears any items from an earlier
                // bind.
                null -> emptyList()
            }

        // This runs before the null-slide check, so the recycler is refreshed even when there is
        // no slide.
        instructionAdapter?.submitList(instructions)

        binding.apply {
            // With no slide, the background, texts, CTA style and click listener keep whatever an
            // earlier bind set.
            if (slide == null) {
                return@apply
            }

            // Set background color
            root.setBackgroundColor(root.context.getColor(slide.backgroundColorResId))

            mainTitle.apply {
                setText(slide.mainTitle.text)
                setTextSize(slide.mainTitle.textSize)
            }
            subTitle.apply {
                setText(slide.subTitle.text)
                setTextSize(slide.subTitle.textSize)
            }

            mainTitle.setTextColor(root.context.getColor(slide.mainTitle.textColorResId))
            subTitle.setTextColor(root.context.getColor(slide.subTitle.textColorResId))

            // Titles fall back to Typeface.DEFAULT. The CTA call below passes no explicit
            // fallback.
            mainTitle.applyFont(slide.mainTitle.fontResId, defaultTypeface = Typeface.DEFAULT)
            subTitle.applyFont(slide.subTitle.fontResId, defaultTypeface = Typeface.DEFAULT)

            val ctaStyle = slide.ctaButton

            cta.apply {
                setText(ctaStyle.text)
                setTextSize(ctaStyle.textSize)
                
                // Color goes on the button itself, while the corner radius goes on its enclosing
                // card.
                setBackgroundColor(root.context.getColor(ctaStyle.backgroundColor))

                setTextColor(root.context.getColor(ctaStyle.textColorResId))

                ctaCard.radius = ctaStyle.cornerRadius
                applyFont(ctaStyle.fontResId)
            }

            // The listener sits on the card, not the button, and is reassigned on every bind with
            // a slide.
            ctaCard.setOnClickListener {
                ctaAction?.invoke()
            }
        }
    }

    fun setOnFirstTimeSlideCtaClicked(action: () -> Unit) {
        this.ctaAction = action
    }

    private companion object {
        /**
         * A defStyleAttr of 0 applies no theme-default style attribute.
         */
        const val DEFAULT_STYLE = 0
    }
}
