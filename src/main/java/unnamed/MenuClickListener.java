/*
 * Click handler for the More menu in MenuFragment: each id from 0 to 8 posts one navigation event
 * to the view model's navigator, and any other id throws NullPointerException.
 */
package unnamed;

import android.view.View;

import app.core.StringResource;
import app.alerts.ErrorState2;
import app.alerts.OpenUrl;
import app.alerts.OpenWebLinkAction;
import app.alerts.RefreshingState;
import app.alerts.SettingsHome;
import app.alerts.SettingsTab;
import app.cricket.ui.screens.help.MenuFragment;
import app.help.model.MenuViewModel;

import com.dalrelia.EcbCricket.R;

import java.util.Objects;

public final class MenuClickListener implements View.OnClickListener {
    public final int id;
    public final Object fragment;

    public MenuClickListener(int id, Object fragment) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                ((MenuFragment) this.fragment).getViewModel().navigator.post(SettingsTab.INSTANCE);
                return;
            case 1:
                ((MenuFragment) this.fragment).getViewModel().navigator.post(SettingsHome.INSTANCE);
                return;
            case 2:
                MenuViewModel viewModel = ((MenuFragment) this.fragment).getViewModel();
                // Unlike the other cases, the tickets URL is resolved to a String now through the
                // fragment's resources, so the fragment must be attached to a context.
                String string = ((MenuFragment) this.fragment).getString(R.string.menu_tickets_website_url);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.menu_tickets_website_url)");
                // The null checks run before posting, so a missing view model or URL throws
                // instead of posting a half-built action.
                Objects.requireNonNull(viewModel);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(string, "url");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter("Tickets Online Store", "name");
                // The action carries the URL, the display name and the source label "More Menu".
                viewModel.navigator.post(new OpenWebLinkAction(string, "Tickets Online Store", "More Menu"));
                return;
            case 3:
                ((MenuFragment) this.fragment).getViewModel().navigator.post(new OpenUrl(new StringResource(R.string.menu_facebook_app_url), new StringResource(R.string.menu_facebook_web_url)));
                return;
            case 4:
                ((MenuFragment) this.fragment).getViewModel().navigator.post(new OpenUrl(new StringResource(R.string.menu_twitter_app_url), new StringResource(R.string.menu_twitter_web_url)));
                return;
            case 5:
                ((MenuFragment) this.fragment).getViewModel().navigator.post(new OpenUrl(new StringResource(R.string.menu_instagram_app_url), new StringResource(R.string.menu_instagram_web_url)));
                return;
            case 6:
                ((MenuFragment) this.fragment).getViewModel().navigator.post(new OpenUrl(new StringResource(R.string.menu_youtube_url), new StringResource(R.string.menu_youtube_url)));
                return;
            // Ids 7 and 8 only post ErrorState2 and RefreshingState to the navigator.
            case 7:
                ((MenuFragment) this.fragment).getViewModel().navigator.post(ErrorState2.INSTANCE);
                return;
            case 8:
                ((MenuFragment) this.fragment).getViewModel().navigator.post(RefreshingState.INSTANCE);
                return;
            default:
                throw null;
        }
    }
}
