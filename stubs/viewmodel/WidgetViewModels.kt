// Stand-in for the Blaze SDK's widget view models and content repository (viewmodel.StoriesWidgetViewModel), missing
// from the tree. The Blaze content backend can't be reached: WidgetContentSource answers an error (the widget then
// shows an empty list) unless a caller sets its loader.
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixsafen.blazesdk.core.analytics.enums.ThumbnailType
import com.ixsafen.blazesdk.core.delegates.BlazePlayerType
import com.ixsafen.blazesdk.core.delegates.BlazeWidgetDelegate
import com.ixsafen.blazesdk.core.managers.CachingLevel
import com.ixsafen.blazesdk.core.models.BlazeResult
import com.ixsafen.blazesdk.features.stories.theme.BlazeStoryTheme
import com.ixsafen.blazesdk.features.widgets.labels.BlazeDataSourceType
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemCustomMapping
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemStyleOverrides

/** Where the widgets get their items; the stand-in has no backend. */
object WidgetContentSource {
    var load: (BlazeDataSourceType) -> BlazeResult<List<Any>> = {
        BlazeResult.Error(message = "The Blaze content backend is not available")
    }
}

/** What a widget shows. */
sealed class WidgetState {
    object Loading : WidgetState()
    data class Items(val items: List<Any>) : WidgetState()
    data class Error(val error: BlazeResult.Error) : WidgetState()
}

abstract class BlazeWidgetViewModel : ViewModel() {
    protected val mutableState = MutableLiveData<WidgetState>()
    val state: LiveData<WidgetState> get() = mutableState
}

class StoriesWidgetViewModel : BlazeWidgetViewModel() {
    lateinit var theme: BlazeStoryTheme
    var thumbnailType: ThumbnailType = ThumbnailType.RECTANGLE
    var instanceId: String = ""
    private var dataSource: BlazeDataSourceType? = null
    var delegate: BlazeWidgetDelegate? = null
    var cachingLevel: CachingLevel = CachingLevel.DEFAULT

    fun setup(
        theme: BlazeStoryTheme,
        dataSource: BlazeDataSourceType,
        cachingLevel: CachingLevel,
        instanceId: String,
        cell: BlazeWidgetDelegate,
        stylesPerItem: Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides>,
    ) {
        this.theme = theme
        this.dataSource = dataSource
        this.instanceId = instanceId
        this.delegate = cell
        this.cachingLevel = cachingLevel
        load()
    }

    fun reload(resetHistory: Boolean) = load()

    fun updateDataSource(dataSource: BlazeDataSourceType) {
        this.dataSource = dataSource
        load()
    }

    suspend fun deleteAllPersistedData() {}

    private fun load() {
        val source = dataSource ?: return
        mutableState.value = WidgetState.Loading
        delegate?.onDataLoadStarted(BlazePlayerType.STORIES, instanceId)
        mutableState.value = when (val result = WidgetContentSource.load(source)) {
            is BlazeResult.Success -> WidgetState.Items(result.value)
            is BlazeResult.Error -> WidgetState.Error(result)
        }
    }
}
