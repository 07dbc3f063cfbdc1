/*
 * Hosts a ViewPager2 of poll options. Setup is posted, so the pager width is read only when the
 * runnable runs. The runnable installs a page transformer that shifts pages by that width, then
 * attaches this holder's adapter.
 */
package app.poll.ui2

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.poll.binding.DualPagerBinding
import app.ui.utils.ViewUtils

internal class PollPagerViewHolder(
    val binding: DualPagerBinding,
    onPollItemSelected: (String) -> Unit
) : RecyclerView.ViewHolder(binding.firstPager) {

    val adapter = PollOptionAdapter(onPollItemSelected)

    init {
        binding.firstPager.post(
            PagerSetupRunnable(
                viewPager = binding.firstPager,
                viewHolder = this
            )
        )
    }

    private class PagerSetupRunnable(
        private val viewPager: ViewPager2,
        private val viewHolder: PollPagerViewHolder
    ) : Runnable {
        override fun run() {
            val optionSelectedWidth = ViewUtils.dpToPx(140)

            // For example, a 1080 px pager with a 420 px option gives a slideOffset of 330 px.
            val slideOffset = (viewPager.width - optionSelectedWidth).toFloat() / 2
            val offscreenHintWidth = ViewUtils.dpToPx(16)

            viewPager.setPageTransformer { page, position ->
                page.translationX = -slideOffset + offscreenHintWidth - (viewPager.width * position) +
                        ((optionSelectedWidth + offscreenHintWidth) * position)
            }

            viewPager.adapter = viewHolder.adapter
        }

    }
}
