/*
 * Click handler for the domestic team preference screen, chosen by id. Ids 1 and 2 post a
 * navigation event that depends on onboarding. Id 0 collects the selected teams from the current
 * view state, saves them with a fresh access token on the IO scheduler, observes on the main
 * scheduler and stores the subscription in the view model's disposables. Afterwards it logs one
 * analytics event per selected team, read from the view state LiveData.
 */
package unnamed;

import android.view.View;

import app.alerts.AnalyticsTracker;
import app.alerts.NavigationEvent;
import app.alerts.HomeTab;
import app.alerts.RefreshState;
import app.alerts.Selectable;
import app.alerts.SkipConsentAction;
import app.teams.preference.TeamPreferenceItem;
import app.preference.domesticteams.CrashLogger;
import app.preference.domesticteams.DomesticTeamsFragment;
import app.preference.domesticteams.NavigateAction;
import app.preference.domesticteams.TeamPreferencesViewModel;
import app.preference.domesticteams.UpdateDomesticTeams;
import app.preference.domesticteams.UpdateErrorHandler;

import com.cysanix.network.core.resource.Resource;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.SubscribersKt;

import java.util.ArrayList;
import java.util.List;


public final class TeamFavouriteClick implements View.OnClickListener {
    public final int id;
    public final Object fragment;

    public TeamFavouriteClick(int id, Object fragment) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        List<Selectable<TeamPreferenceItem>> data;
        int i = this.id;
        if (i != 0) {
            if (i == 1) {
                DomesticTeamsFragment domesticTeamsFragment = (DomesticTeamsFragment) this.fragment;
                TeamPreferencesViewModel viewModel = domesticTeamsFragment.getViewModel();
                NavigationEvent event = ((DomesticTeamsFragment) this.fragment).isOnboarding() ? SkipConsentAction.INSTANCE : RefreshState.INSTANCE;
                viewModel.getNavigator().post(event);
            } else if (i == 2) {
                DomesticTeamsFragment domesticTeamsFragment = (DomesticTeamsFragment) this.fragment;
                TeamPreferencesViewModel viewModel = domesticTeamsFragment.getViewModel();
                // Id 2 posts HomeTab while onboarding and RefreshState otherwise, and id 1 differs
                // only in posting SkipConsentAction while onboarding.
                NavigationEvent event = ((DomesticTeamsFragment) this.fragment).isOnboarding() ? HomeTab.INSTANCE : RefreshState.INSTANCE;
                viewModel.getNavigator().post(event);
            } else {
                // Other ids throw NullPointerException.
                throw null;
            }
        } else {
            DomesticTeamsFragment domesticTeamsFragment = (DomesticTeamsFragment) this.fragment;
            TeamPreferencesViewModel viewModel = domesticTeamsFragment.getViewModel();
            boolean isOnboarding = ((DomesticTeamsFragment) this.fragment).isOnboarding();
            // The selection to save comes from getCurrentViewState, while the tracking below reads
            // the LiveData value from getViewState, and a null value there skips tracking.
            Resource<List<Selectable<TeamPreferenceItem>>> resource = viewModel.getCurrentViewState().getTeamOptions();
            ArrayList arrayList = null;
            // The list stays null if options or their data are missing and is empty when nothing
            // is selected; for example, options X, Y and Z with X and Z selected give [X, Z].
            if (!(resource == null || (data = resource.getData()) == null)) {
                arrayList = new ArrayList();
                for (Object item : data) {
                    if (((Selectable) item).getSelected()) {
                        arrayList.add(item);
                    }
                }
            }
            Single single = viewModel.getOktaHelper().getAccessToken();
            UpdateDomesticTeams updateTeams = new UpdateDomesticTeams(viewModel, arrayList);
            // UpdateDomesticTeams receives the view model and that list, and turns the access
            // token into the save Completable.
            Completable flatMapped = single.flatMapCompletable(updateTeams);
            Scheduler subscribeScheduler = viewModel.getRxSchedulers().ioScheduler();
            Completable subscribedOn = flatMapped.subscribeOn(subscribeScheduler);
            Scheduler observeScheduler = viewModel.getRxSchedulers().mainScheduler();
            // Errors reach UpdateErrorHandler through doOnError on the main scheduler, before the
            // subscriber's CrashLogger.
            Completable completable = subscribedOn.observeOn(observeScheduler).doOnError(new UpdateErrorHandler(viewModel));
            // CrashLogger handles the error, and NavigateAction, given the onboarding flag read at
            // click time, runs on completion.
            Disposable disposable = SubscribersKt.subscribeBy(completable, new CrashLogger(), new NavigateAction(viewModel, isOnboarding));
            CompositeDisposable compositeDisposable = viewModel.getDisposables();
            // Keeping the subscription in the view model's CompositeDisposable means disposing
            // that container cancels an unfinished save.
            compositeDisposable.add(disposable);
            // Tracking does not wait for the save, so events are sent whether or not the save
            // later succeeds.
            DomesticTeamsFragment trackingFragment = (DomesticTeamsFragment) this.fragment;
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
                            TeamPreferenceItem teamPreferenceItem = (TeamPreferenceItem) ((Selectable) selectedItem).getData();
                            AnalyticsTracker analyticsTracker = trackingFragment.tracking;
                            // Without a tracker the event is skipped silently and the loop goes
                            // on.
                            if (analyticsTracker != null) {
                                String name = teamPreferenceItem.getName();
                                String optaId = teamPreferenceItem.getOptaId();
                                // A null optaId is sent as an empty string.
                                if (optaId == null) {
                                    optaId = "";
                                }
                                // The last value is fixed at 0.0 for every event.
                                analyticsTracker.trackEvent("favourite_team", "select_favourite_domestic_team", name, optaId, 0.0d);
                            }
                        }
                    }
                }
            }
        }
    }
}
