/*
 * Extensions shared by screens: toolbar helpers that reach into the hosting activity's app bar by
 * fixed view ids, debounce helpers for loading responses, Resource status checks that accept null,
 * bearer prefixing and scorecard row styling. The toolbar helpers need an attached fragment whose
 * activity contains those views.
 */
package app.ui.extensions

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import app.alerts.DelayedLoadingMapper
import app.cricket.scorecard.ItemPosition
import app.network.resource.Resource
import app.network.resource.ResourceDelayMapper
import app.network.resource.ResourceStatus
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.cysanix.ecb.common.AdsHandlerDelegate
import com.cysanix.ecb.common.BlockableAppBarLayoutBehavior
import com.dalrelia.EcbCricket.R
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

fun Fragment.createAdsHandlerDelegate(): AdsHandlerDelegate {
    return AdsHandlerDelegate(this)
}

/**
 * Throws if the fragment is detached or the activity lacks app_bar_layout.
 */
fun Fragment.collapseToolbar(animated: Boolean) {
    requireActivity()
        .findViewById<AppBarLayout>(R.id.app_bar_layout)
        .setExpanded(false, animated)
}

/**
 * Prevent the loading layout from flashing constantly by adding a debounce before the
 * showing the loading state
 *
 * @param debounceTime increase if needed to make loading layout appear less
 */
fun <T> Observable<T>.debounceLoadingResponse(
    debounceTime: Long = 250,
    scheduler: Scheduler = Schedulers.computation()
): Observable<T> = this.debounce(DelayedLoadingMapper(debounceTime, scheduler) as io.reactivex.functions.Function<T, Observable<Any>>)

/**
 * Same as debounceLoadingResponse but delays with ResourceDelayMapper; with debounce, each item
 * waits until the Observable built for it emits, and is dropped if a newer item arrives first.
 */
fun <T> Observable<T>.debounceLoadingResponseCompat(
    debounceTime: Long = 250,
    scheduler: Scheduler = Schedulers.computation()
): Observable<T> = this.debounce(ResourceDelayMapper<Any, Any>(debounceTime, scheduler) as io.reactivex.functions.Function<T, Observable<Any>>)

/**
 * The prefix check is case-sensitive: "abc" and "Bearer abc" both give "Bearer abc", but "bearer
 * abc" becomes "Bearer bearer abc".
 */
fun withBearerPrefix(token: String) = if (token.startsWith("Bearer ")) token else "Bearer $token"

/**
 * A null receiver gives false, because null?.status never equals LOADING.
 */
fun <T> Resource<T>?.isLoading(): Boolean {
    return this?.status == ResourceStatus.LOADING
}

fun <T> Resource<T>?.isSuccess(): Boolean {
    return this?.status == ResourceStatus.SUCCESS
}

fun View.setBackgroundByPosition(position: ItemPosition) {
    // When the flag is false, the view's background and padding are left unchanged.
    if (context.resources.getBoolean(R.bool.ICCricketScorecardInningsStyledBackgrounds)) {
        // Used as an expression, this when must cover every ItemPosition, so a new constant needs
        // a branch here.
        val backgroundRes = when (position) {
            ItemPosition.TOP -> R.drawable.opta__cricket_scorecard_item_top
            ItemPosition.MIDDLE -> R.drawable.opta__cricket_scorecard_item_middle
            ItemPosition.BOTTOM -> R.drawable.opta__cricket_scorecard_item_bottom
            ItemPosition.SINGLE -> R.drawable.opta__cricket_scorecard_item_single
            ItemPosition.GROUP_BOTTOM -> R.drawable.opta__cricket_scorecard_item_single_group_bottom
            ItemPosition.SINGLE_BOTTOM -> R.drawable.opta__cricket_scorecard_item_group_bottom
        }
        setBackgroundResource(backgroundRes)
        val padding =
            context.resources.getDimensionPixelSize(R.dimen.ICCricketScorecardInningsPadding)
        // With padding 8px: SINGLE gets 16 on top, TOP 8 on top, MIDDLE no vertical padding,
        // BOTTOM and SINGLE_BOTTOM 8 below, and GROUP_BOTTOM 8 on all sides.
        when (position) {
            ItemPosition.SINGLE -> setPadding(padding, 2 * padding, padding, 0)
            ItemPosition.TOP -> setPadding(padding, padding, padding, 0)
            ItemPosition.MIDDLE -> setPadding(padding, 0, padding, 0)
            ItemPosition.BOTTOM, ItemPosition.SINGLE_BOTTOM -> setPadding(
                padding,
                0,
                padding,
                padding
            )
            ItemPosition.GROUP_BOTTOM -> setPadding(padding, padding, padding, padding)
        }
    }
}
fun Fragment.updateToolbar(
    title: String,
    subTitle: String? = null,
    image: Int? = null,
    canCollapse: Boolean = true,
    onFilterClicked: ((View) -> Unit)? = null,
    showBackButton: Boolean = false) {

    val activity = requireActivity()
    // Expands the app bar without animation when collapsing is allowed, and collapses it
    // otherwise.
    activity.findViewById<AppBarLayout>(R.id.app_bar_layout).setExpanded(canCollapse, false)
    // The framework action bar and the AppCompat support action bar both get the same home flags,
    // and either may be absent.
    activity.actionBar?.setDisplayHomeAsUpEnabled(showBackButton)
    activity.actionBar?.setDisplayShowHomeEnabled(showBackButton)
    activity.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).apply {
        // just title for now
        setTitle(title)
    }

    (this.activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(showBackButton)
    (this.activity as AppCompatActivity).supportActionBar?.setDisplayShowHomeEnabled(showBackButton)

    activity.findViewById<AppBarLayout>(R.id.app_bar_layout).apply {
        // Throws ClassCastException unless the app bar sits in a CoordinatorLayout with a
        // BlockableAppBarLayoutBehavior.
        val coordLayoutParams = layoutParams as CoordinatorLayout.LayoutParams
        val appBarLayoutBehaviour = coordLayoutParams.behavior as BlockableAppBarLayoutBehavior
        appBarLayoutBehaviour.blocked = !canCollapse
    }
}
