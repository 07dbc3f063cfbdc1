/*
 * Click handler for the international team preference screen, chosen by id. Ids 1 and 2 post one
 * navigation event, picked by whether the fragment is onboarding. Id 0 saves the selected teams:
 * it filters the selected options from the view model state, fetches an access token, runs the
 * save on the IO scheduler, handles results on the main scheduler and keeps the subscription in
 * the view model's disposables. It then logs one analytics event per selected team, read from the
 * view state LiveData.
 */
package unnamed;

import android.view.View;

import app.alerts.AnalyticsTracker;
import app.alerts.NavigationEvent;
import app.alerts.OfflineState;
import app.alerts.RefreshState;
import app.alerts.Selectable;
import app.alerts.SkipConsentAction;
import app.teams.preference.TeamPreferenceItem;
import app.preference.internationalteams.ErrorConsumer;
import app.preference.internationalteams.ErrorLogFunction;
import app.preference.internationalteams.InternationalTeamsFragment;
import app.preference.internationalteams.NavigateAction;
import app.preference.internationalteams.SaveTeamsMapper;
import app.preference.internationalteams.TeamPreferencesViewModel;

import com.cysanix.network.core.resource.Resource;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.SubscribersKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class InternationalTeamClick implements View.OnClickListener {
    public final int id;
    public final Object fragment;

    public InternationalTeamClick(int id, Object fragment) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        List<Selectable<TeamPreferenceItem>> data;
        int i = this.id;
        if (i != 0) {
            if (i == 1) {
                InternationalTeamsFragment internationalTeamsFragment = (InternationalTeamsFragment) this.fragment;
                TeamPreferencesViewModel viewModel = internationalTeamsFragment.getViewModel();
                NavigationEvent event = ((InternationalTeamsFragment) this.fragment).isOnboarding() ? SkipConsentAction.INSTANCE : RefreshState.INSTANCE;
                viewModel.getNavigator().post(event);
            } else if (i == 2) {
                InternationalTeamsFragment internationalTeamsFragment = (InternationalTeamsFragment) this.fragment;
                TeamPreferencesViewModel viewModel = internationalTeamsFragment.getViewModel();
                // This differs from id 1 only in the onboarding event, which is OfflineState
                // instead of SkipConsentAction.
                NavigationEvent event = ((InternationalTeamsFragment) this.fragment).isOnboarding() ? OfflineState.INSTANCE : RefreshState.INSTANCE;
                viewModel.getNavigator().post(event);
            } else {
                // Ids other than 0, 1 and 2 throw NullPointerException.
                throw null;
            }
        } else {
            InternationalTeamsFragment internationalTeamsFragment = (InternationalTeamsFragment) this.fragment;
            TeamPreferencesViewModel viewModel = internationalTeamsFragment.getViewModel();
            // The onboarding flag is read at click time and handed to NavigateAction, which runs
            // once the save completes.
            boolean isOnboarding = ((InternationalTeamsFragment) this.fragment).isOnboarding();
            Resource<List<Selectable<TeamPreferenceItem>>> resource = viewModel.getState().getTeamOptions();
            ArrayList arrayList = null;
            // The list stays null when there are no team options or no data; otherwise it holds
            // the selected items in their original order, so options A, B and C with only B
            // selected give [B].
            if (!(resource == null || (data = resource.getData()) == null)) {
                arrayList = new ArrayList();
                for (Object item : data) {
                    if (((Selectable) item).getSelected()) {
                        arrayList.add(item);
                    }
                }
            }
            Single single = viewModel.getOktaHelper().getAccessToken();
            SaveTeamsMapper saveTeams = new SaveTeamsMapper(viewModel, arrayList);
            // The token Single feeds SaveTeamsMapper, which receives the view model and the
            // selected list, and that list may be null or empty.
            Completable flatMapped = single.flatMapCompletable(saveTeams);
            Scheduler subscribeScheduler = viewModel.getRxSchedulers().ioScheduler();
            // subscribeOn moves the token fetch and the save onto the IO scheduler, so onClick
            // returns before they run.
            Completable subscribedOn = flatMapped.subscribeOn(subscribeScheduler);
            Scheduler observeScheduler = viewModel.getRxSchedulers().mainScheduler();
            // Results come back on the main scheduler, and doOnError lets ErrorConsumer see a
            // failure before the subscriber's error handler does.
            Completable completable = subscribedOn.observeOn(observeScheduler).doOnError(new ErrorConsumer(viewModel));
            Intrinsics.checkNotNullExpressionValue(completable, "oktaHelper.getAccessToke\u2026.SaveError)\n            }");
            // subscribeBy takes ErrorLogFunction as the error handler and NavigateAction as the
            // completion handler.
            Disposable disposable = SubscribersKt.subscribeBy(completable, ErrorLogFunction.INSTANCE, new NavigateAction(viewModel, isOnboarding));
            CompositeDisposable compositeDisposable = viewModel.getDisposables();
            Intrinsics.checkNotNullParameter(disposable, "$this$addTo");
            Intrinsics.checkNotNullParameter(compositeDisposable, "compositeDisposable");
            // Adding the subscription to the view model's CompositeDisposable ties it to that
            // container, so disposing the container cancels an unfinished save.
            compositeDisposable.add(disposable);
            // Tracking runs right after subscribing and does not wait for the save, so events are
            // sent even if the save later fails.
            InternationalTeamsFragment trackingFragment = (InternationalTeamsFragment) this.fragment;
            // This reads the LiveData's current value, not getState(); a null state skips tracking entirely.
            TeamPreferencesViewModel.ViewState viewState = trackingFragment.getViewModel().getViewState().getValue();
            if (viewState != null) {
                Resource<List<Selectable<TeamPreferenceItem>>> options = viewState.getTeamOptions();
                if (options != null) {
                    List<Selectable<TeamPreferenceItem>> optionData = options.getData();
                    if (optionData != null) {
                        ArrayList selectedItems = new ArrayList();
                        for (Object item : optionData) {
                            if (((Selectable) item).getSelected()) {
                                selectedItems.add(item);
                            }
                        }
                        for (Object selectedItem : selectedItems) {
                            // Each selected option sends one event, and the data cast requires
                            // every item to hold a TeamPreferenceItem.
                            TeamPreferenceItem teamPreferenceItem = (TeamPreferenceItem) ((Selectable) selectedItem).getData();
                            AnalyticsTracker analyticsTracker = trackingFragment.tracking;
                            if (analyticsTracker != null) {
                                String name = teamPreferenceItem.getName();
                                String optaId = teamPreferenceItem.getOptaId();
                                // A null optaId is sent as an empty string.
                                if (optaId == null) {
                                    optaId = "";
                                }
                                analyticsTracker.trackEvent("favourite_team", "select_favourite_international_team", name, optaId, 0.0d);
                            } else {
                                // If the tracking property was never set, the click ends with
                                // UninitializedPropertyAccessException after the save has already
                                // started.
                                Intrinsics.throwUninitializedPropertyAccessException("tracking");
                                throw null;
                            }
                        }
                    }
                }
            }
        }
    }
}
