package com.ixsafen.blazesdk.features.stories.widgets.base

import android.content.Context
import android.util.AttributeSet

import androidx.annotation.Keep
import androidx.core.view.doOnAttach
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeViewModelStoreOwner

import com.ixsafen.blazesdk.BlazeSDK
import com.ixsafen.blazesdk.core.analytics.enums.ThumbnailType
import com.ixsafen.blazesdk.core.delegates.BlazeWidgetDelegate
import com.ixsafen.blazesdk.core.managers.CachingLevel
import com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeStoriesAdsConfigType
import com.ixsafen.blazesdk.features.compose.WidgetStoriesContract
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel
import com.ixsafen.blazesdk.features.stories.theme.BlazeStoryTheme
import com.ixsafen.blazesdk.features.widgets.labels.BlazeDataSourceType
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemCustomMapping
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemStyleOverrides
import com.ixsafen.blazesdk.features.widgets.shared.BlazeBaseWidget

import coroutines.launchInScope

import helpers.deepCopy

import viewmodel.StoriesWidgetViewModel

/**
 * Base class for stories widgets.
 *
 * This class inherits from [BlazeBaseWidget] and implements the [WidgetStoriesContract].
 * It binds the widget to its view model and forwards data and style updates to it.
 *
 * @param context The context in which the view is running.
 * @param attrs The attribute set.
 * @param defStyleAttr The default style attribute.
 * @param defStyleRes The default style resource.
 */
abstract class BlazeBaseStoryWidget @Keep @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : BlazeBaseWidget<StoryModel, StoriesWidgetViewModel>(
    context, attrs, defStyleAttr, defStyleRes
), WidgetStoriesContract {

    /**
     * Companion object holding constant values.
     */
    companion object {
        const val DEFAULT_VALUE = 0
    }

    override lateinit var viewModel: StoriesWidgetViewModel

    /**
     * The size of the widget.
     */
    var widgetSize: String = ""

    /**
     * The size of the thumbnail.
     */
    var thumbnailSize: String = ""

    /**
     * The aspect ratio of the thumbnail.
     */
    var thumbnailAspectRatio: String = ""

    /**
     * The Ads configuration type for the story.
     */
    var storiesAdsConfigType: BlazeStoriesAdsConfigType =
        BlazeStoriesAdsConfigType.FIRST_AVAILABLE_ADS_CONFIG

    /**
     * The current theme of the widget.
     */
    val theme: BlazeStoryTheme
        get() = viewModel.theme

    /**
     * The type of thumbnail to display.
     *
     * @return The thumbnail type.
     */
    val thumbnailType: ThumbnailType
        get() = viewModel.thumbnailType

    /**
     * Binds the widget with the provided data source and theme settings.
     *
     * @param blazeStoryTheme The theme for the story.
     * @param dataSource The data source type.
     * @param cachingLevel The caching level for the widget.
     * @param widgetId The instance ID of the widget.
     * @param widgetDelegate The widget delegate.
     * @param perItemStyleOverrides The style overrides per item.
     */
    fun bindWidget(
        blazeStoryTheme: BlazeStoryTheme,
        dataSource: BlazeDataSourceType,
        cachingLevel: CachingLevel,
        widgetId: String,
        widgetDelegate: BlazeWidgetDelegate,
        perItemStyleOverrides: Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides>,
    ) {
        try {
            // A view model is looked up only when none is bound. ViewModelProvider returns the
            // same instance for the same widgetId key within one store owner.
            if (currentViewModel == null) {
                findViewTreeViewModelStoreOwner()?.let { viewModelStoreOwner ->
                    viewModel = ViewModelProvider(viewModelStoreOwner)[widgetId, StoriesWidgetViewModel::class.java]
                    viewModel.instanceId = widgetId
                }
            }
            // If no store owner was found and viewModel was never assigned, this access throws.
            // The catch below reports and rethrows it.
            viewModel.setup(
                theme = prepareTheme(blazeStoryTheme),
                dataSource = dataSource,
                cachingLevel = cachingLevel,
                instanceId = widgetId,
                cell = widgetDelegate,
                stylesPerItem = mapStyleOverrides(perItemStyleOverrides),
            )
            onViewModelBound()
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
            // The error is reported and then rethrown, so the caller still sees the failure.
            throw e
        }
    }

    /**
     * The changes below are applied to the value returned by deepCopy, not to the argument.
     */
    fun prepareTheme(theme: BlazeStoryTheme): BlazeStoryTheme {
        return theme.deepCopy().apply {
            widgetLayout.applyThemeValuesConversionIfNeeded(context)
            // A non-null player theme is converted in place. A null one is replaced by
            // BlazeSDK.globalStoryAppearanceTheme, which is not converted here.
            playerTheme = playerTheme?.also {
                it.applyThemeValuesConversionIfNeeded(context)
            } ?: BlazeSDK.globalStoryAppearanceTheme
            // With at most one display item, any configured column count collapses to 1.
            if (widgetLayout.maxDisplayItemsCount == 1) {
                widgetLayout.columns = 1
            }
        }
    }

    /**
     * Reloads the widget data.
     *
     * @param resetHistory Flag to reset the stories history or not.
     */
    @Keep
    override fun reloadData(resetHistory: Boolean) {
        // The action runs at once if the view is already attached, otherwise once on the next
        // attach. Calls made before attaching are delayed, not dropped.
        doOnAttach {
            viewModel.reload(resetHistory)
        }
    }

    /**
     * Updates the data source type for the widget.
     *
     * @param dataSourceType The new data source type.
     */
    @Keep
    override fun updateDataSource(dataSourceType: BlazeDataSourceType) {
        doOnAttach {
            viewModel.updateDataSource(dataSourceType)
        }
    }

    /**
     * Updates the stories Ads configuration type.
     *
     * @param storiesAdsConfigType The Ads configuration type.
     */
    @Keep
    override fun updateAdsConfigType(storiesAdsConfigType: BlazeStoriesAdsConfigType) {
        // The value is only stored here; nothing is reloaded or redrawn.
        this.storiesAdsConfigType = storiesAdsConfigType
    }

    /**
     * Updates the style overrides dynamically.
     *
     * @param perItemStyleOverrides The new style overrides.
     * @param overrideAllStyles Flag to override all styles.
     */
    @Keep
    override fun updateOverrideStyles(
        perItemStyleOverrides: Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides?>?,
        overrideAllStyles: Boolean,
    ) {
        // Unlike the other updates, this one is applied immediately and is not deferred to attach.
        applyOverrideStyles(perItemStyleOverrides, overrideAllStyles)
    }

    /**
     * Updates the UI of the stories widgets.
     */
    @Keep
    override fun updateWidgetsUi() {
        doOnAttach {
            refreshWidgetsUi()
        }
    }

    /**
     * Deletes all previously persisted data related to the given widget.
     */
    @Keep
    fun deleteAllData() {
        doOnAttach {
            // The view model is read once at attach time, and the coroutine uses that same
            // instance.
            val storiesViewModel = viewModel
            // Errors thrown by this call are reported through the global catcher instead of being
            // propagated.
            try {
                storiesViewModel.launchInScope {
                    storiesViewModel.deleteAllPersistedData()
                }
            } catch (e: Throwable) {
                BlazeSDK.globalThrowableCatcher.invoke(e, null)
            }
        }
    }
}
