/*
 * Base fragment for menu screens that lists help items in a RecyclerView. Subclasses call
 * setupList once the view exists, then showItems to build adapter rows from HelpItem values and
 * pass the finished list to the adapter. Each clickable row calls the abstract onMenuItemClick
 * with the item it came from. Subscriptions are collected in disposables.
 */
package app.help.model

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.core.ui.recycler.Padding
import app.core.ui.recycler.SectionItemDecoration
import app.help.model.MenuAdapter.Row
import app.help.model.MenuAdapter.Row.MenuItem
import app.help.model.MenuAdapter.Row.DividerRow
import app.help.model.MenuAdapter.Row.SimpleText
import app.ui.utils.ViewUtils
import com.belralin.icutils.utils.lifecycleDisposable
import com.dalrelia.EcbCricket.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

abstract class MenuFragment : Fragment() {

    protected val disposables: CompositeDisposable by lifecycleDisposable()

    /**
     * Needs the fragment's view to exist, since requireView throws otherwise. The layout must
     * contain a RecyclerView with id recyclerview, and its item animator must be a
     * SimpleItemAnimator for the cast to succeed.
     */
    protected fun setupList(listAdapter: MenuAdapter) {
        requireView().findViewById<RecyclerView>(R.id.recyclerview).apply {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(context)

            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

            val topLevelPadding = ViewUtils.dpToPx(4)
            val topLevelSpan = ViewUtils.dpToPx(16)
            val topLevelPadding2 = ViewUtils.dpToPx(8)
            val topLevelSpan2 = ViewUtils.dpToPx(16)
            addItemDecoration(
                SectionItemDecoration(
                    mapOf(
                        2 to Padding(topLevelSpan2, topLevelPadding2)
                    ),
                    Padding(topLevelSpan, topLevelPadding), ViewUtils.dpToPx(16)
                )
            )
        }
    }

    protected fun showItems(adapter: MenuAdapter, items: List<HelpItem>) {
        // the two schedulers are left at their defaults
        ViewUtils.singleFromCallable {
            val rows = mutableListOf<Row>()
            val onItemClick = ::onMenuItemClick
            // Groups keep the order in which each id first appears, and every group whose id is
            // not 0 gets a divider before it. For example, ids 0, 0, 1 give item, item,
            // DividerRow, item.
            items.groupBy(EntryIdMapper::invoke).forEach { (id, entries) ->
                if (id != 0) rows += DividerRow
                // SimpleText rows get no click handler. TextRes puts its text in the second
                // MenuItem argument and Text puts it in the first.
                rows += entries.map { item ->
                    when (item) {
                        is HelpItem.SimpleText -> SimpleText(item.text)
                        is HelpItem.TextRes ->
                            MenuItem(null, item.text, item.endIcon) { onItemClick(item) }
                        is HelpItem.Text ->
                            MenuItem(item.text, null, item.endIcon) { onItemClick(item) }
                    }
                }
            }
            rows
        }.subscribeBy(ErrorLogFunction, adapter::submitList).addTo(disposables)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_generic_menu, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    abstract fun onMenuItemClick(item: HelpItem)
}
