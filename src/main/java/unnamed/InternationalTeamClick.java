package unnamed;

import android.view.View;

import app.alerts.AnalyticsTracker;
import app.cricket.ui.alerts.AppNavigationEvent;
import app.alerts.OfflineState;
import app.alerts.RefreshState;
import app.alerts.Selectable;
import app.alerts.SkipConsentAction;
import app.teams.preference.TeamPreferenceItem;
import app.preference.internationalteams.ErrorConsumer;
import app.preference.internationalteams.ErrorLogFunction;
import app.preference.internationalteams.InternationalTeamsFragment;
import app.cricket.ui.screens.preference.teams.internationalteams.NavigateAction;
import app.preference.internationalteams.SaveTeamsMapper;
import app.cricket.ui.screens.preference.teams.internationalteams.TeamPreferencesViewModel;

import com.cysanix.network.core.resource.Resource;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import kotlin.reflect.KProperty;

/**
 * Click handler for InternationalTeamsFragment. Id 0 saves the selected teams, ids 1 and 2
 * navigate depending on onboarding, and any other id throws a NullPointerException.
 */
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
                KProperty[] delegatedProperties = InternationalTeamsFragment.delegatedProperties;
                TeamPreferencesViewModel viewModel = internationalTeamsFragment.getViewModel();
                // While onboarding this goes to SkipConsentAction, otherwise to RefreshState.
                AppNavigationEvent event = ((InternationalTeamsFragment) this.fragment).isOnboarding() ? SkipConsentAction.INSTANCE : RefreshState.INSTANCE;
                viewModel.navigator.navigate(event);
            } else if (i == 2) {
                InternationalTeamsFragment internationalTeamsFragment = (InternationalTeamsFragment) this.fragment;
                KProperty[] delegatedProperties = InternationalTeamsFragment.delegatedProperties;
                TeamPreferencesViewModel viewModel = internationalTeamsFragment.getViewModel();
                // While onboarding this goes to OfflineState, otherwise to RefreshState.
                AppNavigationEvent event = ((InternationalTeamsFragment) this.fragment).isOnboarding() ? OfflineState.INSTANCE : RefreshState.INSTANCE;
                viewModel.navigator.navigate(event);
            } else {
                throw null;
            }
        } else {
            InternationalTeamsFragment internationalTeamsFragment = (InternationalTeamsFragment) this.fragment;
            KProperty[] delegatedProperties = InternationalTeamsFragment.delegatedProperties;
            TeamPreferencesViewModel viewModel = internationalTeamsFragment.getViewModel();
            // Onboarding is read at click time, and NavigateAction later uses that value after the
            // save.
            boolean isOnboarding = ((InternationalTeamsFragment) this.fragment).isOnboarding();
            Resource<List<Selectable<TeamPreferenceItem>>> resource = viewModel.getViewState().teamOptions;
            // Stays null when team options or their data are missing, and that null is passed to
            // SaveTeamsMapper.
            ArrayList arrayList = null;
            if (!(resource == null || (data = resource.getData()) == null)) {
                arrayList = new ArrayList();
                for (Object item : data) {
                    if (((Selectable) item).selected) {
                        arrayList.add(item);
                    }
                }
            }
            // Steps: fetch the access token, then save the teams, subscribing on one scheduler and
            // delivering on the observe scheduler. Failures go through ErrorConsumer.
            Single single = viewModel.oktaHelper.getAccessToken();
            SaveTeamsMapper saveTeams = new SaveTeamsMapper<>(viewModel, arrayList);
            a0.b.x.e.e.f flatMapped = new a0.b.x.e.e.f<>(single, saveTeams);
            Scheduler subscribeScheduler = viewModel.rxSchedulers.subscribeScheduler();
            a0.b.x.e.a.e subscribedOn = new a0.b.x.e.a.e(flatMapped, subscribeScheduler);
            Scheduler observeScheduler = viewModel.rxSchedulers.observeScheduler();
            a0.b.a completable = new a0.b.x.e.a.c(subscribedOn, observeScheduler).c(new ErrorConsumer<>(viewModel));
            o.a0.c.j.d(completable, "oktaHelper.getAccessToke\u2026.SaveError)\n            }");
            // On completion NavigateAction runs, and ErrorLogFunction receives any error. The
            // disposable joins the view model's composite, so disposing that composite also
            // cancels the save.
            Disposable disposable = a0.b.a0.c.d(completable, ErrorLogFunction.INSTANCE, new NavigateAction(viewModel, isOnboarding));
            CompositeDisposable compositeDisposable = viewModel.disposables;
            o.a0.c.j.f(disposable, "$this$addTo");
            o.a0.c.j.f(compositeDisposable, "compositeDisposable");
            compositeDisposable.b(disposable);
            // Analytics run straight after subscribing, once per selected team, without waiting
            // for the save result.
            InternationalTeamsFragment trackingFragment = (InternationalTeamsFragment) this.fragment;
            // This reads viewState.d(), not getViewState(); a null state skips tracking entirely.
            TeamPreferencesViewModel.ViewState viewState = trackingFragment.getViewModel().viewState.d();
            if (viewState != null) {
                Resource<List<Selectable<TeamPreferenceItem>>> options = viewState.teamOptions;
                if (options != null) {
                    List<Selectable<TeamPreferenceItem>> optionData = options.getData();
                    if (optionData != null) {
                        ArrayList selectedItems = new ArrayList();
                        for (Object item : optionData) {
                            if (((Selectable) item).selected) {
                                selectedItems.add(item);
                            }
                        }
                        for (Object selectedItem : selectedItems) {
                            TeamPreferenceItem teamPreferenceItem = (TeamPreferenceItem) ((Selectable) selectedItem).data;
                            AnalyticsTracker analyticsTracker = trackingFragment.tracking;
                            if (analyticsTracker != null) {
                                String name = teamPreferenceItem.name;
                                String optaId = teamPreferenceItem.optaId;
                                // A missing optaId is sent as an empty string.
                                if (optaId == null) {
                                    optaId = "";
                                }
                                analyticsTracker.trackEvent("favourite_team", "select_favourite_international_team", name, optaId, 0.0d);
                            } else {
                                o.a0.c.j.m("tracking");
                                throw null;
                            }
                        }
                    }
                }
            }
        }
    }
}
