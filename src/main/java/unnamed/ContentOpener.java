/*
 * Turns a string id into a screen change on MainActivity, with the variant choosing the kind of
 * content. Articles and external videos become navigation events on the activity's view model.
 * Plain URLs are opened through ViewUtils, and polls are shown as a bottom sheet. Each branch
 * checks that the id is non-null before using it and returns Unit.
 */
package unnamed;

import app.alerts.ArticleSelected;
import app.alerts.ExternalItem;
import app.poll.ui.PollBottomSheetFragment;

import com.dalrelia.EcbCricket.MainActivity;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ContentOpener extends Lambda implements Function1 {
    // Picks which of the merged lambda bodies runs.
    public final int variant;
    public final Object receiver;

    public ContentOpener(int variant, Object receiver) {
        super(1);
        this.variant = variant;
        this.receiver = receiver;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object id) {
        switch (this.variant) {
            case 0:
                String articleId = (String) id;
                // checkNotNullParameter throws if the id is null, so no navigation event is ever
                // built from a missing id.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(articleId, "articleId");
                MainActivity mainActivity = (MainActivity) this.receiver;
                // The second ArticleSelected argument is always null here; only the article id is
                // supplied.
                mainActivity.getViewModel().navigate(new ArticleSelected(articleId, null));
                return Unit.INSTANCE;
            case 1:
                String youtubeId = (String) id;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(youtubeId, "entryId");
                ((MainActivity) this.receiver).getViewModel().navigate(new ExternalItem(null, "YOUTUBE", youtubeId));
                return Unit.INSTANCE;
            case 2:
                String brightcoveId = (String) id;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(brightcoveId, "entryId");
                ((MainActivity) this.receiver).getViewModel().navigate(new ExternalItem(null, "BRIGHTCOVE", brightcoveId));
                return Unit.INSTANCE;
            case 3:
                String url = (String) id;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "entryId");
                // This branch opens the URL directly against the activity instead of posting a
                // navigation event to the view model.
                app.ui.utils.ViewUtils.INSTANCE.openUrl((MainActivity) this.receiver, url);
                return Unit.INSTANCE;
            case 4:
                String pollId = (String) id;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pollId, "entryId");
                PollBottomSheetFragment pollBottomSheetFragment = new PollBottomSheetFragment();
                // The id reaches the fragment through its arguments Bundle under the key pollId,
                // which is the form in which fragments keep their arguments across recreation.
                pollBottomSheetFragment.setArguments(androidx.core.os.BundleKt.bundleOf(new Pair<>("pollId", pollId)));
                // The class's canonical name serves as the fragment tag, so every poll sheet shown
                // this way uses the same tag.
                pollBottomSheetFragment.show(((MainActivity) this.receiver).getSupportFragmentManager(), PollBottomSheetFragment.class.getCanonicalName());
                return Unit.INSTANCE;
            default:
                // Variants outside 0 to 4 throw a NullPointerException through throw null.
                throw null;
        }
    }
}
