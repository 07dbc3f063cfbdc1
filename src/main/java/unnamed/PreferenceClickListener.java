/*
 * Handles clicks on the format preference screen, with a FormatPreferenceFragment as the receiver.
 * Variant 0 saves the selected formats. It fetches an access token, runs the save on the IO
 * scheduler and observes the result on the main scheduler. On success it hands control to
 * NavigateAction together with the onboarding flag, and it then logs one analytics event per
 * selected format. Variants 1 and 2 post a navigation state chosen by whether the fragment is
 * onboarding, with RefreshState used otherwise.
 */
package unnamed;

import android.view.View;

import app.alerts.AnalyticsTracker;
import app.alerts.ContentState;
import app.alerts.RefreshState;
import app.alerts.SkipConsentAction;
import app.alerts.Selectable;
import app.formats.ErrorLogger2;
import app.formats.FormatPreferenceFragment;
import app.formats.FormatPreferenceItem;
import app.formats.FormatsViewModel;
import app.formats.NavigateAction;
import app.formats.SaveErrorConsumer;
import app.formats.UpdateFormatsMapper;

import com.cysanix.network.core.resource.Resource;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.SubscribersKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PreferenceClickListener implements View.OnClickListener {
    // Picks which of the merged handler bodies runs.
    public final int variant;
    public final Object receiver;

    public PreferenceClickListener(int i, Object obj) {
        this.variant = i;
        this.receiver = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.variant;
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    FormatPreferenceFragment formatPreferenceFragment = (FormatPreferenceFragment) this.receiver;
                    FormatsViewModel viewModel = formatPreferenceFragment.getViewModel();
                    // During onboarding this moves on with ContentState; outside onboarding it
                    // posts RefreshState.
                    viewModel.getNavigator().post(formatPreferenceFragment.isOnboarding() ? ContentState.INSTANCE : RefreshState.INSTANCE);
                    return;
                }
                // Any variant other than 0, 1 or 2 throws a NullPointerException through throw
                // null.
                throw null;
            }
            FormatPreferenceFragment formatPreferenceFragment2 = (FormatPreferenceFragment) this.receiver;
            FormatsViewModel viewModel2 = formatPreferenceFragment2.getViewModel();
            // During onboarding this posts SkipConsentAction; otherwise it posts RefreshState, as
            // variant 2 does.
            viewModel2.getNavigator().post(((FormatPreferenceFragment) this.receiver).isOnboarding() ? SkipConsentAction.INSTANCE : RefreshState.INSTANCE);
            return;
        }
        FormatPreferenceFragment formatPreferenceFragment3 = (FormatPreferenceFragment) this.receiver;
        FormatsViewModel viewModel3 = formatPreferenceFragment3.getViewModel();
        // The onboarding flag is read once here, and that value is the one later passed to
        // NavigateAction.
        boolean isOnboarding = ((FormatPreferenceFragment) this.receiver).isOnboarding();
        Resource<List<Selectable<FormatPreferenceItem>>> resource = viewModel3.currentState().getFormatOptions();
        // If there are no format options or their data is null, arrayList stays null, and the save
        // is still started with null as its list.
        List<Selectable<FormatPreferenceItem>> data = resource != null ? resource.getData() : null;
        ArrayList arrayList = null;
        if (data != null) {
            arrayList = new ArrayList();
            // Only selected entries are kept, in list order. For options [A selected, B not, C
            // selected], the list given to the mapper is [A, C].
            for (Object obj : data) {
                if (((Selectable) obj).getSelected()) {
                    arrayList.add(obj);
                }
            }
        }
        Single single = viewModel3.getOktaHelper().getAccessToken();
        // UpdateFormatsMapper receives the token along with the selected list and returns the save
        // Completable. Because of flatMapCompletable, the save starts only after a token arrives.
        Completable saveFormats = single.flatMapCompletable(new UpdateFormatsMapper(viewModel3, arrayList));
        Scheduler scheduler = viewModel3.getRxSchedulers().ioScheduler();
        Completable saveFormatsOnScheduler = saveFormats.subscribeOn(scheduler);
        Scheduler scheduler2 = viewModel3.getRxSchedulers().mainScheduler();
        // An error first reaches SaveErrorConsumer on the main scheduler and then continues to the
        // subscriber.
        Completable completable = saveFormatsOnScheduler.observeOn(scheduler2).doOnError(new SaveErrorConsumer(viewModel3));
        Intrinsics.checkNotNullExpressionValue(completable, "oktaHelper.getAccessToke\u2026.SaveError)\n            }");
        // ErrorLogger2 handles errors and NavigateAction runs on completion, so navigation follows
        // only a save that completes.
        Disposable disposable = SubscribersKt.subscribeBy(completable, ErrorLogger2.INSTANCE, new NavigateAction(viewModel3, isOnboarding));
        // The subscription is added to the view model's disposables, so it is held alongside the
        // view model's other subscriptions.
        viewModel3.getDisposables().add(disposable);
        FormatPreferenceFragment formatPreferenceFragment4 = (FormatPreferenceFragment) this.receiver;
        // The analytics pass reads the state's current value afresh instead of reusing arrayList.
        // It runs right after subscribing, without waiting for the save to finish.
        FormatsViewModel.ViewState state = formatPreferenceFragment4.getViewModel().getState().getValue();
        // A null state, null options or null data each skip the tracking silently.
        if (state != null) {
            Resource<List<Selectable<FormatPreferenceItem>>> resource2 = state.getFormatOptions();
            if (resource2 != null) {
                List<Selectable<FormatPreferenceItem>> data2 = resource2.getData();
                if (data2 != null) {
                    ArrayList arrayList2 = new ArrayList();
                    for (Object obj2 : data2) {
                        if (((Selectable) obj2).getSelected()) {
                            arrayList2.add(obj2);
                        }
                    }
                    Iterator it = arrayList2.iterator();
                    while (it.hasNext()) {
                        FormatPreferenceItem formatPreferenceItem = (FormatPreferenceItem) ((Selectable) it.next()).getData();
                        AnalyticsTracker analyticsTracker = formatPreferenceFragment4.tracking;
                        if (analyticsTracker != null) {
                            // Sends one event per selected format, labelled with the format's name
                            // and a value of 0.0. With [A, C] selected, this sends two events.
                            analyticsTracker.trackEvent("favourite_format", "select_favourite_format", formatPreferenceItem.getName(), "", 0.0);
                        } else {
                            // If tracking was never set, this throws
                            // UninitializedPropertyAccessException at the first selected format.
                            // By then the save has already been subscribed.
                            Intrinsics.throwUninitializedPropertyAccessException("tracking");
                            throw null;
                        }
                    }
                }
            }
        }
    }
}
