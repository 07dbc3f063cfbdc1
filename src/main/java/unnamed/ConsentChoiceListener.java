/*
 * Handles a button press on the personalised-content consent dialog. It records the choice with
 * the activity's analytics tracker, passes it to the view model's event tracker and preferences,
 * and then dismisses the dialog. The receiver must be a MainActivity.ConsentDialogFactory. Variant
 * 1 is the accepting path and variant 0 is the declining one.
 */
package unnamed;

import android.content.DialogInterface;

import app.alerts.AnalyticsTracker;
import com.dalrelia.EcbCricket.MainActivity;
import ui.main.viewmodel.MainActivityViewModel;

public final class ConsentChoiceListener implements DialogInterface.OnClickListener {
    // Picks which of the merged handler bodies runs.
    public final int variant;
    public final Object receiver;

    public ConsentChoiceListener(int variant, Object receiver) {
        this.variant = variant;
        this.receiver = receiver;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (this.variant != 0) {
            if (this.variant == 1) {
                // tracking is read on every click. If it was never set, the Kotlin runtime check
                // below throws UninitializedPropertyAccessException, and nothing is recorded or
                // dismissed.
                AnalyticsTracker analyticsTracker = ((MainActivity.ConsentDialogFactory) this.receiver).getContext().tracking;
                if (analyticsTracker != null) {
                    // The last argument carries the choice: 1 here for acceptance, and 0 in the
                    // variant 0 branch below.
                    analyticsTracker.trackEvent("preferences", "button_pressed", "personalised content", "", 1);
                    MainActivityViewModel viewModel = ((MainActivity.ConsentDialogFactory) this.receiver).getContext().getViewModel();
                    viewModel.fdpEventTracker.updateConsent(true);
                    // setFdpConsent(true) runs on both branches. Only the tracked value and the
                    // updateConsent argument differ between them.
                    viewModel.prefsManager.setFdpConsent(true);
                    // The dialog is dismissed only after the tracker and view model calls above
                    // have returned without throwing.
                    dialogInterface.dismiss();
                    return;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tracking");
                throw null;
            }
            // Variants other than 0 and 1 throw a NullPointerException through throw null.
            throw null;
        }
        AnalyticsTracker analyticsTracker2 = ((MainActivity.ConsentDialogFactory) this.receiver).getContext().tracking;
        if (analyticsTracker2 != null) {
            analyticsTracker2.trackEvent("preferences", "button_pressed", "personalised content", "", 0);
            MainActivityViewModel viewModel2 = ((MainActivity.ConsentDialogFactory) this.receiver).getContext().getViewModel();
            viewModel2.fdpEventTracker.updateConsent(false);
            viewModel2.prefsManager.setFdpConsent(true);
            dialogInterface.dismiss();
            return;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tracking");
        throw null;
    }
}
