/*
 * Exposes insights state to observers as a read-only StateFlow backed by a private
 * MutableStateFlow. It also provides a static helper that wraps widget markup in a full HTML page
 * whose head loads a module script.
 */
package com.cysanix.ecb.ui.garreMex.tab

import androidx.lifecycle.ViewModel
import com.belralin.icutils.utils.DispatcherProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class InsightsViewModel(private val dispatchers: DispatcherProvider) : ViewModel() {

    /**
     * The state starts with all three fields null until something updates the flow.
     */
    private val mutableState = MutableStateFlow(InsightsState(null, null, null))
    val state: StateFlow<InsightsState> = mutableState.asStateFlow()

    companion object {
        // Wraps widget markup in a page that loads the CricViz widget script.
        @JvmStatic
        fun wrapInHtml(html: String): String =
            "<html>\n<head>\n<script type=\"module\" src=\"https://widgets.cricviz.com/lib/ellipse-data-cricket.js\"></script>\n</head>\n<body>\n" +
                html + "\n</body>\n</html>"
    }
}
