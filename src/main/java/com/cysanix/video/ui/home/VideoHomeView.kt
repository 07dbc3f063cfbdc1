/*
 * A ConstraintLayout that shows one video card and acts as the View side of the home contract. The
 * constructor inflates the card layout into this view. start() then creates the presenter, starts
 * the load and wires clicks, so presenter exists only after start. Each setter looks up its child
 * view by id on every call, and most skip silently when that id is absent.
 */
package com.cysanix.video.ui.home

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.cysanix.network.core.ICNetwork
import com.cysanix.video.core.VideoCollection
import com.cysanix.video.ui.R

open class VideoHomeView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), VideoHomeContract.View {

    lateinit var presenter: VideoHomeContract.Presenter

    init {
        // Passing this as root attaches the card's children to this layout, which is why the
        // setters can find them by id.
        inflate(context, R.layout.vid__video_card_2, this)

    }

    /**
     * Must run before anything reads presenter. Calling it again builds a new presenter, loads
     * again and replaces the click listener.
     */
    override fun start(videoCollection: VideoCollection) {

        presenter = VideoHomePresenter(this, videoCollection)
        presenter.loadData()

        setOnClickListener {
            presenter.onClicked()
        }
    }

    override fun setTitle(title: String) {
        findViewById<TextView>(R.id.vid_title_tv)?.text = title
    }

    override fun setDescription(description: String) {
        findViewById<TextView>(R.id.vid_description_tv)?.text = description
    }

    override fun setHeroMedia(link: String) {
        ICNetwork.imageLoader.a(link).a(findViewById<ImageView>(R.id.vid_thumb_iv), null)
    }

    override fun setPremiumOverlay(isPremium: Boolean) {

    }

    override fun setDate(date: String) {
        findViewById<TextView>(R.id.vid_card_date)?.text = date
    }

    /**
     * A null category shows the default category string instead.
     */
    override fun setCategory(category: String?) {
        findViewById<TextView>(R.id.vid_card_category)?.text = category
                ?: context.getString(R.string.ic_vid_default_category)
    }

    override fun displayMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
