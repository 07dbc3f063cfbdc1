/*
 * An ImageView that shows a bar image and drives its loading from the window lifecycle through
 * FanScoreBarPresenter. When the view is attached, it runs the presenter's data source through
 * BarDataRequest on the io scheduler. The result goes to BarSuccessConsumer or BarErrorConsumer on
 * the main thread. Each subscription is stored in the presenter's disposables, which detaching
 * clears. Clicks go to BarClickListener, and the callback set through setOnBarClickListener is
 * kept on the presenter.
 */
package com.cysanix.fs.bar.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.cysanix.fs.bar.core.network.model.BarModel
import com.cysanix.fs.bar.core.plugin.BarPlugin
import com.cysanix.fs.core.FanScore
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class FanScoreBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr), IFanScoreBarView {

    private var presenter: IFanScoreBarPresenter =
        FanScoreBarPresenter(FanScore.instance, BarPlugin.instance, Schedulers.io(), AndroidSchedulers.mainThread(), this)

    init {
        setOnClickListener(BarClickListener(this))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The stream needs the concrete presenter's dataSource, schedulers and disposables, so
        // this cast throws if presenter ever holds another IFanScoreBarPresenter implementation.
        val barPresenter = presenter as FanScoreBarPresenter
        // Loads the bar data in the background and hands the result back on the main thread
        val disposable: Disposable = barPresenter.dataSource.load()
            .flatMap(BarDataRequest(barPresenter))
            .subscribeOn(barPresenter.ioScheduler)
            .observeOn(barPresenter.mainScheduler)
            .subscribe(BarSuccessConsumer(barPresenter), BarErrorConsumer(barPresenter))
        // Kept so that the clear call in onDetachedFromWindow can end a load still running when
        // the view leaves the window; each attach adds one more subscription.
        barPresenter.disposables.add(disposable)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        (presenter as FanScoreBarPresenter).disposables.clear()
    }

    /**
     * Null is accepted and replaces any earlier callback.
     */
    override fun setOnBarClickListener(barClickListener: ((BarModel.Type?) -> Unit)?) {
        (presenter as FanScoreBarPresenter).listener = barClickListener
    }

    override fun onLoadImageSuccess(url: String) {
        Glide.with(context).load(url).into(this)
    }

    override fun onLoadImageError() {
        // Clears any earlier image, so a failed load leaves the view empty.
        setImageDrawable(null)
    }
}
