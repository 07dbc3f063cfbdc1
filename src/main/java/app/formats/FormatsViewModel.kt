/*
 * Holds the formats screen state as LiveData and fills it by combining all known formats with the
 * ids the user has chosen. loadFormats turns the stored preferences into items while, in parallel,
 * it fetches an access token and then the user's preference ids. It zips the two Singles, marks
 * each item selected and sorts the list. It then wraps the result as a stream of Resource values
 * that works on the io scheduler and delivers on the main scheduler. Each emitted Resource
 * replaces formatOptions, and errors are only logged. One-shot FormatError events travel through
 * the separate events LiveData, which SaveErrorConsumer writes to.
 */
package app.formats

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.alerts.NavigationEventBus
import app.alerts.OktaAuthRepository
import app.alerts.SchedulerProvider
import app.alerts.Selectable
import app.core.DisposableViewModel
import app.core.event.Event as Event2
import com.cysanix.ecb.data.preferences.PreferencesDataSource
import com.cysanix.network.core.resource.Resource
import io.reactivex.Observable
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class FormatsViewModel(
    val navigator: NavigationEventBus,
    val preferencesDataSource: PreferencesDataSource,
    val rxSchedulers: SchedulerProvider,
    val oktaHelper: OktaAuthRepository
) : DisposableViewModel() {

    data class ViewState(
        val formatOptions: Resource<List<Selectable<FormatPreferenceItem>>>? = null
    )

    sealed class FormatError {
        data class MaxFormatsSelected(val count: Int) : FormatError()
        object Idle : FormatError()
    }

    val mutableState = MutableLiveData<ViewState>(ViewState())

    val state: LiveData<ViewState> = mutableState

    /**
     * requireNotNull throws if the state is null; mutableState starts with ViewState(), so this
     * holds unless null is set explicitly.
     */
    fun currentState() = requireNotNull(state.value)

    val mutableEvents = MutableLiveData<Event2<FormatError>>()

    val events: LiveData<Event2<FormatError>> = mutableEvents

    // Combines all available formats with the ids the user has selected and publishes them as a resource.
    fun loadFormats() {
        val getPreferences = preferencesDataSource.getPreferences()
            .map(PreferenceToFormatMapper)
        val getUserPreferenceIds = oktaHelper.getAccessToken()
            .flatMap(TokenToPreferencesMapper(this))
            .map(FormatTypeMapper)
        val formats = Singles.zip(getPreferences, getUserPreferenceIds)
            .map(SelectedFormatsMapper)
        // ResourceObservable turns the zipped Single into Resource emissions; adding the
        // subscription to disposables ties its lifetime to the view model.
        Observable.create(ResourceObservable(formats))
            .subscribeOn(rxSchedulers.ioScheduler())
            .observeOn(rxSchedulers.mainScheduler())
            .subscribeBy(
                onError = ThrowableLogger
            ) {
                mutableState.value = currentState().copy(
                    formatOptions = it
                )
            }
            .addTo(disposables)
    }

}
