/*
 * Styles the ball marker TextView from a commentary type. A first when picks the background tint
 * and text colour by group: runs, boundaries, dot balls and extras, wickets, and anything else. A
 * second when picks the label and text size. The results are then applied in one place, so any
 * type that falls through still overwrites the view's previous state.
 */
package app.cricket.ballbyball.ui

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cysanix.opta.cricket.fixtures.data.CricketCommentaryType
import com.dalrelia.EcbCricket.R

internal object BallStyler {

    fun styleBall(view: View, type: CricketCommentaryType) {
        val context = view.context

        val backgroundColor : Int
        val textColor : Int

        // Scoring runs 1, 2, 3 and 5 share the light style, 4 and 6 share the dark style, and dot
        // balls and extras share the alpha background.
        when (type) {
            CricketCommentaryType.one, CricketCommentaryType.two, CricketCommentaryType.three, CricketCommentaryType.five -> {
                backgroundColor = ContextCompat.getColor(context, R.color.ICCricketBallByBallBallBackgroundLight)
                textColor = ContextCompat.getColor(context, R.color.ICCricketBallByBallTextColorAlt3)
            }
            CricketCommentaryType.four, CricketCommentaryType.six -> {
                backgroundColor = ContextCompat.getColor(context, R.color.ICCricketBallByBallBallBackgroundDark)
                textColor = ContextCompat.getColor(context, R.color.ICCricketBallByBallTextColorAlt4)
            }
            CricketCommentaryType.normal, CricketCommentaryType.bye, CricketCommentaryType.legBye, CricketCommentaryType.noBall, CricketCommentaryType.wide -> {
                backgroundColor = ContextCompat.getColor(context, R.color.ICCricketBallByBallBallBackgroundAlpha)
                textColor = ContextCompat.getColor(context, R.color.ICCricketBallByBallTextColorAlt1)
            }
            else -> {
                // Wicket, caught and run out all share the wicket style
                if (type in CricketCommentaryType.wicket..CricketCommentaryType.runOut) {
                    backgroundColor = ContextCompat.getColor(context, R.color.ICCricketBallByBallBallBackgroundAccent)
                    textColor = ContextCompat.getColor(context, R.color.ICCricketBallByBallTextColorAlt2)
                } else {
                    // Any type outside every listed group, for example endOfOver, keeps the alpha
                    // background but uses the Alt5 text colour.
                    backgroundColor = ContextCompat.getColor(context, R.color.ICCricketBallByBallBallBackgroundAlpha)
                    textColor = ContextCompat.getColor(context, R.color.ICCricketBallByBallTextColorAlt5)
                }
            }
        }

        val text : String?

        var textSize = context.resources.getDimension(R.dimen.ICCricketBallByBallBallText)

        when (type) {
            CricketCommentaryType.one -> { text = "1" }
            CricketCommentaryType.two -> { text = "2" }
            CricketCommentaryType.three -> { text = "3" }
            CricketCommentaryType.four -> { text = "4" }
            CricketCommentaryType.five -> { text = "5" }
            CricketCommentaryType.six -> { text = "6" }

            CricketCommentaryType.normal -> {
                text = "•"
                textSize = context.resources.getDimension(R.dimen.ICCricketBallByBallBallTextLarge)
            }
            CricketCommentaryType.bye -> { text = "b" }
            CricketCommentaryType.legBye -> { text = "lb" }
            CricketCommentaryType.noBall -> { text = "nb" }
            CricketCommentaryType.wide -> { text = "wd" }
            else -> { text = if (type in CricketCommentaryType.wicket..CricketCommentaryType.runOut) "W" else null }
        }

        val ballView = view.findViewById<TextView>(R.id.opta__cricket_ball_by_ball_ball)
        ballView.background.setTint(backgroundColor)
        ballView.setTextColor(textColor)
        ballView.text = text
        // getDimension already returns pixels, so the size is applied in px to avoid scaling it a
        // second time.
        ballView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    }

}
