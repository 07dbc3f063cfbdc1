// Stand-in for the Blaze SDK's widget base view (com.ixsafen.blazesdk.features.widgets.shared.BlazeBaseWidget), missing
// from the tree. It shows what the bound view model says: loading -> showLoading, items -> showItems, error -> showError.
package com.ixsafen.blazesdk.features.widgets.shared

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.ixsafen.blazesdk.core.models.BlazeResult
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemCustomMapping
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemStyleOverrides
import viewmodel.BlazeWidgetViewModel
import viewmodel.WidgetState

abstract class BlazeBaseWidget<T, VM : BlazeWidgetViewModel>(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    abstract var viewModel: VM

    /** The bound view model, or null before one is bound. */
    val currentViewModel: VM?
        get() = try {
            viewModel
        } catch (e: UninitializedPropertyAccessException) {
            null
        }

    /** The per-item style overrides last applied. */
    var styleOverrides: Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides?> = emptyMap()
        private set

    private var observedViewModel: VM? = null

    private val stateObserver = Observer<WidgetState> { state ->
        when (state) {
            is WidgetState.Loading -> showLoading()
            is WidgetState.Items -> showItems(ArrayList(state.items))
            is WidgetState.Error -> showError(state.error)
        }
    }

    protected fun onViewModelBound() {
        val vm = viewModel
        if (observedViewModel === vm) return
        observedViewModel?.state?.removeObserver(stateObserver)
        observedViewModel = vm
        val owner = findViewTreeLifecycleOwner()
        if (owner != null) vm.state.observe(owner, stateObserver) else vm.state.observeForever(stateObserver)
    }

    protected fun mapStyleOverrides(
        overrides: Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides>,
    ): Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides> = overrides.toMap()

    protected fun applyOverrideStyles(
        overrides: Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides?>?,
        overrideAllStyles: Boolean,
    ) {
        styleOverrides = if (overrideAllStyles) overrides.orEmpty() else styleOverrides + overrides.orEmpty()
        refreshItems()
    }

    protected fun refreshWidgetsUi() = refreshItems()

    /** The stand-in keeps no items outside the adapters. */
    protected fun clearAdapterItemsIfNeeded() {}

    /** The shimmer of the placeholders is not part of the stand-in. */
    protected fun startSkeletonEffect() {}

    abstract fun showError(error: BlazeResult.Error)
    abstract fun showItems(dataSource: ArrayList<*>?)
    abstract fun showLoading()
    abstract fun refreshItems()
}
