package app.bridge.ui.feature.databinding;

import androidx.fragment.app.FragmentContainerView;

/**
 * View binding of layout/bridge_activity_article.xml, whose root is the fragment container itself.
 */
public final class BridgeActivityArticleBinding {
    public final FragmentContainerView root;
    public final FragmentContainerView bridgeArticleFragment;

    public BridgeActivityArticleBinding(FragmentContainerView rootView, FragmentContainerView bridgeArticleFragment) {
        this.root = rootView;
        this.bridgeArticleFragment = bridgeArticleFragment;
    }
}
