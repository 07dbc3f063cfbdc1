// Stand-in for the Blaze SDK's generated view bindings (package databinding), missing from the tree. Each inflates the
// layout of its name from src/main/res/layout and looks up the views the code binds.
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.dalrelia.EcbCricket.R

/** A binding's root view. */
interface BlazeBinding {
    val root: View
}

class StoriesActivityBinding(override val root: View, val fragmentContainer: FrameLayout) : BlazeBinding {
    companion object {
        fun inflate(inflater: LayoutInflater): StoriesActivityBinding {
            val root = inflater.inflate(R.layout.stories_activity, null, false)
            // In these bindings a missing view makes requireViewById throw
            // IllegalArgumentException, while generated view bindings throw NullPointerException
            // naming the missing id.
            return StoriesActivityBinding(root, root.requireViewById<FrameLayout>(R.id.fragmentContainer))
        }
    }
}

class StoriesWidgetsGridListBinding(override val root: View, val blazeWidgetsGridListRV: RecyclerView) : BlazeBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): StoriesWidgetsGridListBinding {
            inflater.inflate(R.layout.stories_widgets_grid_list, parent)
            return StoriesWidgetsGridListBinding(parent, parent.requireViewById<RecyclerView>(R.id.blazeWidgetsGridListRV))
        }
    }
}

class StoriesWidgetsRowListBinding(override val root: View, val blazeWidgetsRowListRV: RecyclerView) : BlazeBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): StoriesWidgetsRowListBinding {
            inflater.inflate(R.layout.stories_widgets_row_list, parent)
            return StoriesWidgetsRowListBinding(parent, parent.requireViewById<RecyclerView>(R.id.blazeWidgetsRowListRV))
        }
    }
}

class MomentsWidgetsGridBinding(override val root: View, val recyclerView: RecyclerView) : BlazeBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): MomentsWidgetsGridBinding {
            inflater.inflate(R.layout.moments_widgets_grid, parent)
            return MomentsWidgetsGridBinding(parent, parent.requireViewById<RecyclerView>(R.id.recyclerView))
        }
    }
}

class MomentsWidgetsRowBinding(override val root: View, val recyclerView: RecyclerView) : BlazeBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): MomentsWidgetsRowBinding {
            inflater.inflate(R.layout.moments_widgets_row, parent)
            return MomentsWidgetsRowBinding(parent, parent.requireViewById<RecyclerView>(R.id.recyclerView))
        }
    }
}

class FirstTimeSlideBinding(
    override val root: View,
    val recycler: RecyclerView,
    val mainTitle: TextView,
    val subTitle: TextView,
    val cta: TextView,
    val ctaCard: CardView,
) : BlazeBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): FirstTimeSlideBinding {
            inflater.inflate(R.layout.first_time_slide, parent)
            return FirstTimeSlideBinding(
                parent,
                parent.requireViewById<RecyclerView>(R.id.recycler),
                parent.requireViewById<TextView>(R.id.mainTitle),
                parent.requireViewById<TextView>(R.id.subTitle),
                parent.requireViewById<TextView>(R.id.cta),
                parent.requireViewById<CardView>(R.id.ctaCard),
            )
        }
    }
}
