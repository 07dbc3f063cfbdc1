/*
 * Turns a fixture into expandable groups, one per inning, each holding a batting section followed
 * by a bowling section. The fixture field is set from outside and read again on every count, type
 * and id call, so the caller must notify the adapter after replacing it. Child types, child counts
 * and child ids all assume the same row order: batting header, batters, extras rows, bowling
 * header, then bowlers. Stable ids are switched on at construction, because the expandable wrapper
 * needs them.
 */
package app.cricket.scorecard

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.cysanix.opta.cricket.fixtures.data.CricketFixture
import com.cysanix.opta.cricket.fixtures.data.CricketInning
import com.dalrelia.EcbCricket.R
import scorecard.adapter.SectionedScorecardAdapter

class ScorecardAdapter (@JvmField val context: Context) : SectionedScorecardAdapter<InningGroupViewHolder, BowlerViewHolder>() {

	/**
	 * Null until the first fixture arrives, and while it is null the adapter reports zero groups.
	 */
	@JvmField var fixture: CricketFixture? = null

	@JvmField var itemIds: MutableList<Int> = mutableListOf()

	init {
		// ScorecardFragment refuses to wrap the adapter unless this is set.
		setHasStableIds(true)
	}

	/**
	 * For example, position 0 of a one-row list is SINGLE_BOTTOM. The last of 5 rows (position 4)
	 * in a group that is not expanded is GROUP_BOTTOM if it ends the group, else BOTTOM. An
	 * expanded group or a null itemCount never yields a bottom, so those rows fall through to
	 * MIDDLE.
	 */
	fun getItemPosition(position: Int, itemCount: Int?, expanded: Boolean, isEndOfGroup: Boolean) = when {
		position == 0 && itemCount == 1 -> {
			ItemPosition.SINGLE_BOTTOM
		}
		position == 0 -> ItemPosition.TOP
		!expanded && (itemCount != null && position == itemCount - 1) -> if (isEndOfGroup) {
			ItemPosition.GROUP_BOTTOM
		} else {
			ItemPosition.BOTTOM
		}
		else -> ItemPosition.MIDDLE
	}

	// Always allowed for group holders
	override fun onCheckCanExpandOrCollapseGroup(holder: InningGroupViewHolder, groupPosition: Int, childPosition: Int, itemCount: Int, isEndOfGroup: Boolean): Boolean {
		return true
	}

	// Child view type: 0 batter, 1 batting header, 4 bowler, 5 bowling header, 2/3/6/7 extras rows, -1 none
	override fun getChildItemViewType(groupPosition: Int, childPosition: Int): Int {
		val inning = fixture?.innings?.get(groupPosition) ?: return -1
		val batters = inning.playedBatsmen
		// An inning without batters lists only bowlers: the bowling header at child 0 and bowlers
		// after it, or no rows at all when there are no bowlers either.
		if (batters.isNullOrEmpty()) {
			inning.bowlers?.let {
				if (it.isEmpty()) return -1
			} ?: return -1
			return if (childPosition == 0) 5 else 4
		} else {
			if (childPosition == 0) {
				return 1
			}
			// Trace with 11 batters and 3 wickets: child 0 is the header, children 1–11 are
			// batters, children 12–15 give 6, 2, 7 and 3, child 16 is the bowling header and
			// children from 17 on are bowlers. With 10 wickets type 6 is dropped, so the extras
			// rows are children 12–14 and the bowling header moves to 15.
			val pos = childPosition - 1
			return when {
				pos < batters.size -> 0
				hasWicketsInHand(inning) == 1 -> when {
					pos == batters.size -> 6
					pos == batters.size + 1 -> 2
					pos == batters.size + 2 -> 7
					pos == batters.size + 3 -> 3
					childPosition != batters.size + 5 -> 4
					else -> 5
				}
				pos == batters.size -> 2
				pos == batters.size + 1 -> 7
				pos == batters.size + 2 -> 3
				childPosition != batters.size + 4 -> 4
				else -> 5
			}
		}
	}

	// Child id: the batter's id where there is one, else derived from the positions
	override fun getChildId(groupPosition: Int, childPosition: Int): Long {
		// The header always takes the position formula, so group 2 gives 2000.
		return if (childPosition == 0) {
			(groupPosition * 1000 + childPosition).toLong()
		} else {
			val batters = fixture?.innings?.get(groupPosition)?.playedBatsmen
			// The batter list is indexed with childPosition - 1 because child 0 is the header. A
			// row past the batters takes the formula, so group 1 child 20 gives 1020.
			val playerId = if ((batters?.size ?: 0) > childPosition - 1) batters?.get(childPosition - 1)?.id else null
			(playerId ?: (groupPosition * 1000 + childPosition)).toLong()
		}
	}

	// Group id: the inning's id
	override fun getGroupId(groupPosition: Int): Long {
		fixture?.innings?.get(groupPosition)?.let {
			return it.id.toLong()
		}
		// Zero is returned when there is no fixture or no innings list.
		return 0
	}

	/**
	 * Returns 1 while wickets are 9 or fewer, with a null inning or null wickets counting as 0,
	 * and 0 otherwise. The child types and the child count both use this one optional extras row.
	 */
	@JvmName("getExtraRowCount") fun hasWicketsInHand(inning: CricketInning?) = if ((inning?.wickets ?: 0) <= 9) 1 else 0

	// Group count: one group per inning
	override fun getGroupCount() = fixture?.innings?.size ?: 0

	// Child count: batting rows plus bowling rows of the inning
	override fun getChildCount(groupPosition: Int): Int {
		val batters = fixture?.innings?.get(groupPosition)?.playedBatsmen
		// Batting rows are the header, three fixed extras rows, the optional row and the batters.
		// With 11 batters and 3 wickets that is 4 + 1 + 11 = 16, which matches the last batting
		// type at child 15.
		val battingCount = if (batters.isNullOrEmpty()) 0 else hasWicketsInHand(fixture?.innings?.get(groupPosition)) + 4 + batters.size
		val bowlers = fixture?.innings?.get(groupPosition)?.bowlers
		// Bowling rows are one header plus one row per bowler, so 6 bowlers give 7.
		val bowlingCount = if (bowlers.isNullOrEmpty()) 0 else 1 + bowlers.size
		return battingCount + bowlingCount
	}

	// Creates the child view holder for the given child view type
	override fun onCreateChildViewHolder(parent: ViewGroup?, viewType: Int): BowlerViewHolder {
		// Every type, including batter type 0 and the -1 fallback, gets a BowlerViewHolder; any
		// type not listed gets the batter layout.
		val layoutId = when (viewType) {
			1 -> R.layout.opta__layout_cricket_scorecard_inning_batting_header
			2, 3, 6, 7 -> R.layout.item_cricket_scorecard_inning_extras
			4 -> R.layout.item_cricket_scorecard_inning_bowler
			5 -> R.layout.opta__layout_cricket_scorecard_inning_bowling_header
			else -> R.layout.item_cricket_scorecard_inning_batter
		}
		// The view is inflated without attaching it to the parent, because the RecyclerView adds
		// it itself.
		val view = LayoutInflater.from(parent?.context).inflate(layoutId, parent, false)
		return BowlerViewHolder(view)
	}

	// Creates the group view holder
	override fun onCreateGroupViewHolder(parent: ViewGroup?, viewType: Int): InningGroupViewHolder {
		val view = LayoutInflater.from(parent?.context).inflate(R.layout.item_cricket_scorecard_inning_group, parent, false)
		return InningGroupViewHolder(view)
	}
}
