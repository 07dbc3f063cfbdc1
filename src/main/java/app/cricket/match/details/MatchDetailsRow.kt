/*
 * A reusable label-and-detail row that inflates its own layout into itself, so it can be built in
 * code or from XML through the generated constructors. Each property setter stores the value and
 * pushes it straight into the matching child view, so the layout must already be inflated.
 */
package app.cricket.match.details

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrelia.EcbCricket.R

class MatchDetailsRow @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The initial "" assigns the backing field directly without running the setter, so no view
     * lookup happens before init inflates the layout.
     */
    var label: String = ""
        set(value) {
            field = value
            findViewById<TextView>(R.id.opta__cricket_match_details_label).text = value
        }

    var detail: String = ""
        set(value) {
            field = value
            findViewById<TextView>(R.id.opta__cricket_match_details_detail).text = value
        }

    var first: Boolean = false
        set(value) {
            field = value
            // Hide the divider on the first item.
            findViewById<View>(R.id.opta__cricket_match_details_divider).visibility =
                if (value) View.GONE else View.VISIBLE
        }

    init {
        View.inflate(context, R.layout.opta__layout_cricket_match_details_row, this)
    }

}
