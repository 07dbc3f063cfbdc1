/*
 * Shows the help menu. onCreate builds the HelpViewModel's factory from the app component's config
 * provider and writes a fixed list of four rows into the view model's state. Once the view exists,
 * the rows are bound to a MenuAdapter and redrawn whenever that state changes. A click on a row
 * posts that row's navigation event to the view model's navigator. The factory field must be set
 * before viewModel is first read, because the lazy delegate reads it then.
 */
package app.help.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.alerts.AnalyticsTracker
import app.alerts.ArticleOpened
import app.alerts.OpenUrl
import app.alerts.SubscribeAddresses
import app.bridge.ui.article.ArticleFragment
import app.core.StringResource
import app.di.AppComponentImpl
import app.help.model.HelpItem
import app.help.model.MenuAdapter
import app.help.model.MenuFragment
import app.ui.extensions.updateToolbar
import app.ui.utils.ViewUtils
import com.cysanix.ecb.App
import com.dalrelia.EcbCricket.R

/**
 * Help screen, implemented using [MenuFragment]
 */
class HelpFragment : MenuFragment() {

  private lateinit var viewModelFactory: HelpViewModelFactory
  private lateinit var tracking: AnalyticsTracker

  private val viewModel by viewModels<HelpViewModel> { viewModelFactory }

  /**
   * SimpleText rows post nothing. A Text row whose navigation event is null throws a
   * NullPointerException at the !! operator.
   */
  override fun onMenuItemClick(item: HelpItem) {
    if (item is HelpItem.Text) {
      viewModel.navigator.post(item.navigationEvent!!)
    } else if (item is HelpItem.TextRes) {
      viewModel.navigator.post(item.navigationEvent)
    }
  }

  /**
   * Both fields are assigned before super.onCreate and before the first read of viewModel.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    val appComponent = (requireActivity().application as App).getAppComponent() as AppComponentImpl
    viewModelFactory = HelpViewModelFactory(appComponent.appConfigProvider.get())

    tracking = appComponent.eventTrackerWrapperProvider.get()

    super.onCreate(savedInstanceState)

    // The fragment is attached here; the package name is formatted into both rate-us links.
    val packageName = requireActivity().packageName

    // Replace the items of the current state, which must already be set
    val state = requireNotNull(viewModel.state.value)
    // The three TextRes rows open the FAQ article, compose a contact email, and open the rate-us
    // app link with a web fallback. The version row is plain text and cannot navigate.
    viewModel.mutableState.value =
        state.copy(
            items = listOf(
                HelpItem.TextRes(
                    StringResource(R.string.menu_item_faq),
                    R.drawable.ic_arrow_right,
                    ArticleOpened(
                        articleId = StringResource(R.string.menu_item_faq_article_id),
                        title = StringResource(R.string.menu_item_faq),
                        toolbarState = ArticleFragment.ToolbarState.STANDARD),
                    0),
                HelpItem.TextRes(
                    StringResource(R.string.menu_item_contact_us),
                    R.drawable.ic_link_out,
                    SubscribeAddresses(
                        addresses =
                            listOf(StringResource(R.string.contact_us_email_address)),
                        subject = StringResource(R.string.contact_us_email_subject)),
                    0),
                HelpItem.TextRes(
                    StringResource(R.string.menu_item_rate_us),
                    R.drawable.ic_link_out,
                    OpenUrl(
                        appUrl = StringResource(R.string.rate_us_app_link, packageName),
                        fallbackUrl = StringResource(R.string.rate_us_web_url, packageName)),
                    0),
                HelpItem.SimpleText(
                    StringResource(R.string.menu_item_version_template, "224")))
                as List<HelpItem>)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onResume() {
    super.onResume()
    // The screen view is recorded on every resume, not only when the fragment is created.
    tracking.trackScreenView("Help", requireActivity())
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    updateToolbar(
        title = getString(R.string.help_title))

    val adapter = MenuAdapter()
    setupList(adapter)
    // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed and is
    // registered again when the view is recreated.
    ViewUtils.observe(viewModel.state, viewLifecycleOwner) { showItems(adapter, it.items) }
  }
}
