package unnamed;

import app.alerts.ArticleSelected;
import app.alerts.ExternalItem;
import app.poll.ui.PollBottomSheetFragment;

import com.dalrelia.EcbCricket.MainActivity;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Opens content from an id string. 0 opens an article, 1 a YouTube item, 2 a Brightcove item, 3
 * hands the id to a helper with the activity, and 4 shows a poll sheet. Other variants throw.
 */
public final class ContentOpener extends Lambda implements Function1 {
    // Picks which of the merged lambda bodies runs.
    public final int variant;
    public final Object receiver;

    public ContentOpener(int i, Object obj) {
        super(1);
        this.variant = i;
        this.receiver = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                String str2 = (String) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str2, "articleId");
                MainActivity mainActivity = (MainActivity) this.receiver;
                // ArticleSelected always gets null as its second argument here.
                mainActivity.getViewModel().navigate(new ArticleSelected(str2, null));
                return Unit.INSTANCE;
            case 1:
                String str3 = (String) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str3, "entryId");
                MainActivity mainActivity2 = (MainActivity) this.receiver;
                // The provider name goes in the middle slot and the id last, with the first slot
                // null. Variant 2 differs only in the provider string.
                mainActivity2.getViewModel().navigate(new ExternalItem(null, "YOUTUBE", str3));
                return Unit.INSTANCE;
            case 2:
                String str4 = (String) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str4, "entryId");
                MainActivity mainActivity3 = (MainActivity) this.receiver;
                mainActivity3.getViewModel().navigate(new ExternalItem(null, "BRIGHTCOVE", str4));
                return Unit.INSTANCE;
            case 3:
                String str5 = (String) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str5, "entryId");
                app.ui.utils.ViewUtils.INSTANCE.openUrl((MainActivity) this.receiver, str5);
                return Unit.INSTANCE;
            case 4:
                String str6 = (String) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str6, "entryId");
                PollBottomSheetFragment pollBottomSheetFragment = new PollBottomSheetFragment();
                // The id reaches the sheet only through the "pollId" argument.
                pollBottomSheetFragment.setArguments(androidx.core.os.BundleKt.bundleOf(new Pair<>("pollId", str6)));
                // The canonical class name serves as the fragment tag.
                pollBottomSheetFragment.show(((MainActivity) this.receiver).getSupportFragmentManager(), PollBottomSheetFragment.class.getCanonicalName());
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
