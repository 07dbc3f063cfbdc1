/*
 * Click handler for MenuFragment entries, where the id chooses the action and the fields are cast
 * on each click. Id 1 posts LoadingState to the view model's navigator, and id 0 records whether
 * sign-in is pending, then picks a navigation event from the user's login state.
 */
package unnamed;

import android.view.View;

import app.core.StringResource;
import app.alerts.EmptyState2;
import app.alerts.LoadingState;
import app.alerts.OktaUserDetails;
import app.alerts.OpenResourceAction;
import app.cricket.ui.screens.help.MenuFragment;
import app.help.model.MenuViewModel;

import com.dalrelia.EcbCricket.R;

import java.util.Objects;

public final class AccountMenuClick implements View.OnClickListener {
    public final int id;
    public final Object fragment;
    public final Object userDetails;

    public AccountMenuClick(int id, Object fragment, Object userDetails) {
        this.id = id;
        this.fragment = fragment;
        this.userDetails = userDetails;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.id;
        if (i != 0) {
            if (i == 1) {
                ((MenuFragment) this.fragment).getViewModel().navigator.post(LoadingState.INSTANCE);
            } else {
                // Any other id throws NullPointerException.
                throw null;
            }
        } else {
            ((MenuFragment) this.fragment).signInPending = !((OktaUserDetails) this.userDetails).isLoggedIn();
            // signInPending, set just above to true for a logged-out user, records the login state
            // seen at this click before navigation is posted.
            MenuViewModel viewModel = ((MenuFragment) this.fragment).getViewModel();
            OktaUserDetails oktaUserDetails = (OktaUserDetails) this.userDetails;
            // This fails with NullPointerException if the fragment returns no view model, and the
            // next line rejects null user details.
            Objects.requireNonNull(viewModel);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(oktaUserDetails, "userDetails");
            // Logged-in users open the account website; everyone else gets EmptyState2.
            if (oktaUserDetails.isLoggedIn()) {
                // The source label "More Menu" travels with the website and logged-in text
                // resources.
                viewModel.navigator.post(new OpenResourceAction(new StringResource(R.string.menu_account_website_url), new StringResource(R.string.menu_account_logged_in), "More Menu"));
            } else {
                viewModel.navigator.post(EmptyState2.INSTANCE);
            }
        }
    }
}
