/*
 * Binds the groups and children of an expandable cricket scorecard, one group per inning of the
 * fixture held by the concrete ScorecardAdapter. Expanding or collapsing a group adds or removes
 * its position in that adapter's itemIds. onBindGroupViewHolder reads itemIds to style the header
 * as open or closed before writing the team, innings ordinal and score. onBindChildViewHolder
 * looks up the inning by group position and switches on the child view type to fill batting,
 * extras, fall-of-wickets, bowling, still-to-bat or total rows. The plain RecyclerView.Adapter
 * overrides are final and return fixed values, so all content comes through the group and child
 * methods.
 */
package scorecard.adapter;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.cricket.fixtures.ui.BatsmanNameFormatter;
import app.cricket.fixtures.ui.CricketStats;
import app.cricket.scorecard.BowlerViewHolder;
import app.cricket.scorecard.InningGroupViewHolder;
import app.cricket.scorecard.ItemPosition;
import app.cricket.scorecard.ScorecardAdapter;
import app.cricket.scorecard.ScorecardOutlineProvider;
import app.ui.extensions.AppExtensionsKt;

import com.airbnb.lottie.LottieAnimationView;
import com.cysanix.opta.cricket.fixtures.data.CricketBatsman;
import com.cysanix.opta.cricket.fixtures.data.CricketBatsmanDismissal;
import com.cysanix.opta.cricket.fixtures.data.CricketBowler;
import com.cysanix.opta.cricket.fixtures.data.CricketFallOfWicket;
import com.cysanix.opta.cricket.fixtures.data.CricketFixture;
import com.cysanix.opta.cricket.fixtures.data.CricketFixtureStatus;
import com.cysanix.opta.cricket.fixtures.data.CricketInning;
import com.cysanix.opta.cricket.fixtures.data.CricketPlayer;
import com.cysanix.opta.cricket.fixtures.data.CricketTeam;
import com.dalrelia.EcbCricket.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemAdapter;

/**
 * Every hook and bind method casts this to ScorecardAdapter and reads its fixture, itemIds and
 * context fields, so a subclass that is not a ScorecardAdapter throws ClassCastException on the
 * first expand, collapse or bind.
 */
public abstract class SectionedScorecardAdapter<GVH extends RecyclerView.ViewHolder, CVH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ExpandableItemAdapter<GVH, CVH> {

    /**
     * Every group uses view type 0, so group headers are never told apart by type.
     */
    @Override
    public int getGroupItemViewType(int groupPosition) {
        return 0;
    }

    /**
     * This and the other final RecyclerView.Adapter overrides below return fixed values (type 0, a
     * null holder, id -1, a count of 0) or bind nothing, and being final they cannot be changed by
     * a subclass.
     */
    @Override
    public final int getItemViewType(int position) {
        return 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return -1L;
    }

    /**
     * Every group starts collapsed, so a group position enters itemIds only through
     * onHookGroupExpand.
     */
    @Override
    public boolean getInitialGroupExpandedState(int groupPosition) {
        return false;
    }

    /**
     * Drops the group from itemIds so its header binds as closed; boxing to Integer picks
     * remove(Object), which removes the element equal to the position rather than treating it as
     * an index. Returning true lets the collapse go ahead.
     */
    @Override
    public boolean onHookGroupCollapse(int groupPosition, boolean fromUser, Object payload) {
        ((ScorecardAdapter)this).itemIds.remove(Integer.valueOf(groupPosition));
        return true;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public final int getItemCount() {
        return 0;
    }

    // The forms without a payload, as the library's own abstract adapter has them: each hands on to the form above or below.
    @Override
    public boolean onHookGroupCollapse(int groupPosition, boolean fromUser) {
        return onHookGroupCollapse(groupPosition, fromUser, null);
    }

    @Override
    public boolean onHookGroupExpand(int groupPosition, boolean fromUser) {
        return onHookGroupExpand(groupPosition, fromUser, null);
    }

    @Override
    public void onBindChildViewHolder(CVH holder, int groupPosition, int childPosition, int viewType) {
        onBindChildViewHolder(holder, groupPosition, childPosition, viewType, java.util.Collections.emptyList());
    }

    @Override
    public void onBindGroupViewHolder(GVH holder, int groupPosition, int viewType) {
        onBindGroupViewHolder(holder, groupPosition, viewType, java.util.Collections.emptyList());
    }

    /**
     * Records the group as expanded in itemIds, which onBindGroupViewHolder checks with contains;
     * returning true lets the expansion go ahead.
     */
    @Override
    public boolean onHookGroupExpand(int groupPosition, boolean fromUser, Object payload) {
        ((ScorecardAdapter)this).itemIds.add(Integer.valueOf(groupPosition));
        return true;
    }

    /**
     * Fills one child row of the inning at groupPosition; it returns without binding anything when
     * the fixture, its innings list or that inning is null, and innings.get throws if
     * groupPosition is past the end of the list.
     */
    @Override
    public void onBindChildViewHolder(CVH vh, int groupPosition, int childPosition, int itemViewType, List<Object> payloads) {
        ScorecardAdapter scorecardAdapter = (ScorecardAdapter) this;
        BowlerViewHolder holder = (BowlerViewHolder) vh;
        CricketFixture fixture = scorecardAdapter.fixture;
        if (fixture == null) {
            return;
        }
        List<CricketInning> innings = fixture.getInnings();
        if (innings == null) {
            return;
        }
        CricketInning inning = innings.get(groupPosition);
        if (inning == null) {
            return;
        }
        // MIDDLE is the background shape used by the extras, still-to-bat and total rows.
        ItemPosition section = ItemPosition.MIDDLE;
        switch (itemViewType) {
            case 0:
                // batting rows are only bound while someone has batted
                List<CricketBatsman> battedPlayers = inning.getPlayedBatsmen();
                if (battedPlayers == null || battedPlayers.isEmpty()) {
                    return;
                }
                CricketFixture batsmanFixture = scorecardAdapter.fixture;
                List<CricketBatsman> playedBatsmen = inning.getPlayedBatsmen();
                // Batsman i sits at child i + 1, so child 3, for example, shows the batsman at
                // index 2.
                CricketBatsman batsman = playedBatsmen != null ? playedBatsmen.get(childPosition - 1) : null;
                List<CricketBatsman> positionBatsmen = inning.getPlayedBatsmen();
                // getItemPosition takes the batter's index and the batter count and picks the
                // row's background shape, which setBackgroundByPosition applies once the fields
                // are filled.
                ItemPosition itemPosition = scorecardAdapter.getItemPosition(childPosition - 1, positionBatsmen != null ? Integer.valueOf(positionBatsmen.size()) : null, true, false);
                CricketFixture currentFixture = scorecardAdapter.fixture;
                List<CricketInning> currentInnings;
                // True only when this group is the last inning in the fixture's list; with three
                // innings, only group 2 qualifies.
                boolean isCurrentInning = currentFixture != null && (currentInnings = currentFixture.getInnings()) != null && groupPosition == currentInnings.size() - 1;
                // If the fixture or batsman is null, the recycled row keeps whatever an earlier
                // bind left in its views.
                if (batsmanFixture != null && batsman != null) {
                    View itemView = holder.inningsView;
                    TextView playerView = (TextView) itemView.findViewById(R.id.scorecard_batting_player);
                    playerView.setText(CricketStats.playerShortName(batsmanFixture.getPlayer(Integer.valueOf(batsman.getId()))));
                    // The same dismissal view is looked up three times to set its text, its
                    // background and its text appearance.
                    TextView dismissalView = (TextView) itemView.findViewById(R.id.scorecard_batting_dismissal);
                    dismissalView.setText(CricketStats.dismissalText(batsman, batsmanFixture.getPlayer(batsman.getBowledByPlayerId()), batsmanFixture.getPlayer(batsman.getCaughtByPlayerId())));
                    TextView dismissalBackgroundView = (TextView) itemView.findViewById(R.id.scorecard_batting_dismissal);
                    CricketBatsmanDismissal dismissal = batsman.getDismissal();
                    CricketBatsmanDismissal notOut = CricketBatsmanDismissal.NOT_OUT;
                    // Resource 0 clears the background, so a recycled row that last showed a
                    // not-out batter loses the not-out drawable.
                    dismissalBackgroundView.setBackgroundResource(dismissal == notOut ? R.drawable.opta__cricket_scorecard_not_out_background : 0);
                    TextView dismissalStyleView = (TextView) itemView.findViewById(R.id.scorecard_batting_dismissal);
                    int textAppearance;
                    if (batsman.getDismissal() == notOut) {
                        textAppearance = R.style.ICCricketScorecardBatterNotOutTextAppearance;
                    } else {
                        textAppearance = R.style.ICCricketScorecardBatterDismissalTextAppearance;
                    }
                    // The Context-taking setTextAppearance is the only form below API 23; from 23
                    // the single-argument form is used.
                    if (Build.VERSION.SDK_INT >= 23) {
                        dismissalStyleView.setTextAppearance(textAppearance);
                    } else {
                        dismissalStyleView.setTextAppearance(dismissalStyleView.getContext(), textAppearance);
                    }
                    TextView runsView = (TextView) itemView.findViewById(R.id.scorecard_batting_r);
                    runsView.setText(String.valueOf(batsman.getRunsScored()));
                    TextView ballsView = (TextView) itemView.findViewById(R.id.scorecard_batting_b);
                    ballsView.setText(String.valueOf(batsman.getBallsFaced()));
                    // getMinutesPlayed returns an Integer, so a null value prints as "null"
                    // through String.valueOf(Object).
                    TextView minutesView = (TextView) itemView.findViewById(R.id.scorecard_batting_m);
                    minutesView.setText(String.valueOf(batsman.getMinutesPlayed()));
                    TextView foursView = (TextView) itemView.findViewById(R.id.scorecard_batting_4s);
                    foursView.setText(String.valueOf(batsman.getFoursScored()));
                    TextView sixesView = (TextView) itemView.findViewById(R.id.scorecard_batting_6s);
                    sixesView.setText(String.valueOf(batsman.getSixesScored()));
                    TextView strikeRateView = (TextView) itemView.findViewById(R.id.scorecard_batting_sr);
                    strikeRateView.setText(CricketStats.strikeRate(batsman));
                    // The visibility values 8 and 0 below are View.GONE and View.VISIBLE, so a
                    // hidden indicator takes no space in the row.
                    LottieAnimationView indicatorView = (LottieAnimationView) itemView.findViewById(R.id.scorecard_batting_player_indicator);
                    // the striker indicator only shows for the live, latest inning
                    indicatorView.setVisibility(batsmanFixture.getStatus() != CricketFixtureStatus.LIVE || !isCurrentInning || !batsman.getStriker() ? 8 : 0);
                    AppExtensionsKt.setBackgroundByPosition(itemView, itemPosition);
                    itemView.setOutlineProvider(new ScorecardOutlineProvider());
                }
                return;
            // Types 1 and 5 bind no content; they only leave the switch to take the SINGLE
            // background at the end.
            case 1:
                break;
            case 2:
                TextView extrasTitleView = (TextView) holder.inningsView.findViewById(R.id.scorecard_extras_title);
                if (extrasTitleView != null) {
                    extrasTitleView.setText(R.string.opta__cricket_scorecard_extras);
                }
                TextView extrasView = (TextView) holder.inningsView.findViewById(R.id.scorecard_extras);
                if (extrasView != null) {
                    // Stays "0" when total extras is zero or negative; otherwise each nonzero part
                    // follows the total, so a total of 7 with 1 no-ball, 4 wides and 2 leg byes
                    // gives "7 (nb 1, w 4, lb 2)", and a positive total with every part zero gives
                    // "7 ()".
                    String extrasText = "0";
                    if (inning.getTotalExtras() > 0) {
                        ArrayList<String> extrasParts = new ArrayList<>();
                        if (inning.getNoBalls() > 0) {
                            extrasParts.add("nb " + inning.getNoBalls());
                        }
                        if (inning.getWides() > 0) {
                            extrasParts.add("w " + inning.getWides());
                        }
                        if (inning.getByes() > 0) {
                            extrasParts.add("b " + inning.getByes());
                        }
                        if (inning.getLegByes() > 0) {
                            extrasParts.add("lb " + inning.getLegByes());
                        }
                        if (inning.getPenalties() > 0) {
                            extrasParts.add("p " + inning.getPenalties());
                        }
                        StringBuilder sb = new StringBuilder();
                        sb.append(inning.getTotalExtras());
                        sb.append(" (");
                        // A limit of -1 joins every part with no truncation, and the null
                        // transform uses each string as is.
                        sb.append(CollectionsKt.joinToString(extrasParts, ", ", "", "", -1, "...", null));
                        sb.append(')');
                        extrasText = sb.toString();
                    }
                    extrasView.setText(extrasText);
                }
                // Extras, still-to-bat and total rows show the divider with 0 (View.VISIBLE); the
                // fall-of-wickets row hides it with 8 (View.GONE) and takes the BOTTOM background.
                View extrasDivider = holder.inningsView.findViewById(R.id.scorecard_extras_divider);
                if (extrasDivider != null) {
                    extrasDivider.setVisibility(0);
                }
                holder.inningsView.setOutlineProvider(new ScorecardOutlineProvider());
                AppExtensionsKt.setBackgroundByPosition(holder.inningsView, section);
                return;
            case 3:
                CricketFixture wicketsFixture = scorecardAdapter.fixture;
                TextView wicketsTitleView = (TextView) holder.inningsView.findViewById(R.id.scorecard_extras_title);
                if (wicketsTitleView != null) {
                    wicketsTitleView.setText(R.string.opta__cricket_scorecard_fall_of_wickets);
                }
                TextView wicketsView = (TextView) holder.inningsView.findViewById(R.id.scorecard_extras);
                if (wicketsView != null) {
                    Iterable<CricketFallOfWicket> fallOfWickets = inning.getFallOfWickets();
                    String wicketsText = "";
                    // With no fixture the text is empty; otherwise each wicket becomes one line of
                    // order, runs, last name and getOverBall, such as "3-87 (<last name>, 21.4
                    // ov)", and the lines are joined by newlines.
                    if (wicketsFixture != null) {
                        ArrayList<String> wicketLines = new ArrayList<>();
                        if (fallOfWickets != null) {
                            Iterator<CricketFallOfWicket> it = fallOfWickets.iterator();
                            while (it.hasNext()) {
                                CricketFallOfWicket fallOfWicket = it.next();
                                StringBuilder line = new StringBuilder();
                                line.append(fallOfWicket.getOrder());
                                line.append('-');
                                line.append(fallOfWicket.getRuns());
                                line.append(" (");
                                CricketPlayer player = wicketsFixture.getPlayer(fallOfWicket.getPlayerId());
                                // A player not found in the fixture appends the text "null",
                                // because StringBuilder writes "null" for a null reference.
                                line.append(player != null ? player.getLastName() : null);
                                line.append(", ");
                                line.append(fallOfWicket.getOverBall());
                                line.append(" ov)");
                                wicketLines.add(line.toString());
                            }
                        }
                        wicketsText = CollectionsKt.joinToString(wicketLines, "\n", "", "", -1, "...", null);
                    }
                    wicketsView.setText(wicketsText);
                }
                View wicketsDivider = holder.inningsView.findViewById(R.id.scorecard_extras_divider);
                if (wicketsDivider != null) {
                    wicketsDivider.setVisibility(8);
                }
                holder.inningsView.setOutlineProvider(new ScorecardOutlineProvider());
                AppExtensionsKt.setBackgroundByPosition(holder.inningsView, ItemPosition.BOTTOM);
                return;
            case 4:
                List<CricketBatsman> bowlingBatsmen = inning.getPlayedBatsmen();
                CricketFixture bowlerFixture = scorecardAdapter.fixture;
                List<CricketBowler> bowlers = inning.getBowlers();
                CricketBowler cricketBowler;
                ItemPosition bowlerPosition;
                // Whether anyone has batted decides where the bowler list begins among the
                // children.
                if (bowlingBatsmen != null && !bowlingBatsmen.isEmpty()) {
                    // bowlers come after the batting rows, five fixed rows and the extra rows
                    if (bowlers != null) {
                        List<CricketBatsman> offsetBatsmen = inning.getPlayedBatsmen();
                        int bowlerOffset;
                        if (offsetBatsmen != null) {
                            // With 11 batsmen and 2 extra rows the offset is 11 + 5 + 2 = 18, so
                            // child 18 shows bowler 0 and child 21 shows bowler 3.
                            int battingRows = offsetBatsmen.size() + 5;
                            bowlerOffset = scorecardAdapter.getExtraRowCount(inning) + battingRows;
                        } else {
                            bowlerOffset = scorecardAdapter.getExtraRowCount(inning) + 5;
                        }
                        cricketBowler = bowlers.get(childPosition - bowlerOffset);
                    } else {
                        cricketBowler = null;
                    }
                    List<CricketBatsman> indexBatsmen = inning.getPlayedBatsmen();
                    // The same offset is computed again to give the bowler's index for picking its
                    // background shape.
                    int bowlerIndex;
                    if (indexBatsmen != null) {
                        bowlerIndex = childPosition - (indexBatsmen.size() + 5 + scorecardAdapter.getExtraRowCount(inning));
                    } else {
                        bowlerIndex = childPosition - (5 + scorecardAdapter.getExtraRowCount(inning));
                    }
                    List<CricketBowler> positionBowlers = inning.getBowlers();
                    bowlerPosition = scorecardAdapter.getItemPosition(bowlerIndex, positionBowlers != null ? Integer.valueOf(positionBowlers.size()) : null, false, true);
                } else {
                    // Without batting rows the bowler list is read from child 1 onward, so child 1
                    // shows bowler 0.
                    cricketBowler = bowlers != null ? bowlers.get(childPosition - 1) : null;
                    List<CricketBowler> positionBowlers = inning.getBowlers();
                    bowlerPosition = scorecardAdapter.getItemPosition(childPosition, positionBowlers != null ? Integer.valueOf(positionBowlers.size()) : null, false, true);
                }
                CricketFixture bowlingFixture = scorecardAdapter.fixture;
                List<CricketInning> bowlingInnings;
                // Same last-inning test as the batting rows; bindBowler also receives a null
                // bowler when the inning has no bowler list.
                boolean isBowlingInningCurrent = bowlingFixture != null && (bowlingInnings = bowlingFixture.getInnings()) != null && groupPosition == bowlingInnings.size() - 1;
                holder.bindBowler(bowlerFixture, cricketBowler, bowlerPosition, isBowlingInningCurrent);
                return;
            case 5:
                break;
            case 6:
                CricketFixture stillToBatFixture = scorecardAdapter.fixture;
                TextView stillToBatTitleView = (TextView) holder.inningsView.findViewById(R.id.scorecard_extras_title);
                if (stillToBatTitleView != null) {
                    stillToBatTitleView.setText(R.string.opta__cricket_scorecard_still_to_bat);
                }
                TextView stillToBatView = (TextView) holder.inningsView.findViewById(R.id.scorecard_extras);
                if (stillToBatView != null) {
                    Iterable batsmen = inning.getBatsmen();
                    // Stays null when the inning has no batsmen list, so the view gets null text;
                    // an empty filtered list gives an empty string.
                    String stillToBatText = null;
                    if (batsmen != null) {
                        ArrayList stillToBat = new ArrayList();
                        Iterator batsmenIterator = batsmen.iterator();
                        while (batsmenIterator.hasNext()) {
                            Object next = batsmenIterator.next();
                            // A batsman counts as still to bat only when minutesPlayed is exactly
                            // 0; a null value is treated as having played, so that batsman is left
                            // out.
                            Integer minutesPlayed = ((CricketBatsman) next).getMinutesPlayed();
                            boolean hasPlayed = false;
                            if (minutesPlayed == null || minutesPlayed.intValue() != 0) {
                                hasPlayed = true;
                            }
                            if (!hasPlayed) {
                                stillToBat.add(next);
                            }
                        }
                        // BatsmanNameFormatter turns each remaining batsman into its display text,
                        // one per line.
                        stillToBatText = CollectionsKt.joinToString(stillToBat, "\n", "", "", -1, "...", new BatsmanNameFormatter(stillToBatFixture));
                    }
                    stillToBatView.setText(stillToBatText);
                }
                View stillToBatDivider = holder.inningsView.findViewById(R.id.scorecard_extras_divider);
                if (stillToBatDivider != null) {
                    stillToBatDivider.setVisibility(0);
                }
                holder.inningsView.setOutlineProvider(new ScorecardOutlineProvider());
                AppExtensionsKt.setBackgroundByPosition(holder.inningsView, section);
                return;
            case 7:
                TextView totalTitleView = (TextView) holder.inningsView.findViewById(R.id.scorecard_extras_title);
                if (totalTitleView != null) {
                    totalTitleView.setText(R.string.opta__cricket_scorecard_batting_total);
                }
                TextView totalView = (TextView) holder.inningsView.findViewById(R.id.scorecard_extras);
                if (totalView != null) {
                    // For 245 runs and 6 wickets this gives "245 for 6 (<overs> Overs, RR:
                    // <rate>)", with the rate text from CricketStats.runRate; more than 9 wickets
                    // prints "all out" in place of "for N".
                    int totalRuns = inning.getRunsScored();
                    String wicketsText = inning.getWickets() > 9 ? "all out" : "for " + inning.getWickets();
                    String oversText = inning.getOvers() + " Overs";
                    StringBuilder totalText = new StringBuilder();
                    totalText.append(totalRuns);
                    totalText.append(' ');
                    totalText.append(wicketsText);
                    totalText.append(" (");
                    totalText.append(oversText);
                    totalText.append(", ");
                    StringBuilder runRateText = new StringBuilder();
                    runRateText.append("RR: ");
                    runRateText.append(CricketStats.runRate(totalRuns, inning.getOvers()));
                    totalText.append(runRateText.toString());
                    totalText.append(')');
                    totalView.setText(totalText.toString());
                }
                View totalDivider = holder.inningsView.findViewById(R.id.scorecard_extras_divider);
                if (totalDivider != null) {
                    totalDivider.setVisibility(0);
                }
                holder.inningsView.setOutlineProvider(new ScorecardOutlineProvider());
                AppExtensionsKt.setBackgroundByPosition(holder.inningsView, section);
                return;
            // Unknown view types bind nothing and also skip the SINGLE background below.
            default:
                return;
        }
        // Reached only from types 1 and 5, which break out of the switch.
        AppExtensionsKt.setBackgroundByPosition(holder.inningsView, ItemPosition.SINGLE);
    }

    /**
     * Styles the header of the inning at groupPosition, with the same early returns as child
     * binding; the open or closed look depends on whether itemIds holds this position.
     */
    @Override
    public void onBindGroupViewHolder(GVH holder, int groupPosition, int viewType, List<Object> payloads) {
        ScorecardAdapter scorecardAdapter = (ScorecardAdapter) this;
        InningGroupViewHolder groupHolder = (InningGroupViewHolder) holder;
        CricketFixture fixture = scorecardAdapter.fixture;
        if (fixture == null) {
            return;
        }
        List<CricketInning> innings = fixture.getInnings();
        if (innings == null) {
            return;
        }
        CricketInning inning = innings.get(groupPosition);
        if (inning == null) {
            return;
        }
        CricketFixture inningsFixture = scorecardAdapter.fixture;
        boolean contains = scorecardAdapter.itemIds.contains(groupPosition);
        Context context = scorecardAdapter.context;
        if (inningsFixture == null) {
            return;
        }
        CricketTeam cricketTeam;
        // The away team is used only when it exists and its id equals the inning's batting team
        // id; otherwise, including a null away team, the home team is named.
        CricketTeam awayTeam = inningsFixture.getAwayTeam();
        if (awayTeam == null || awayTeam.getId() != inning.getBattingTeamId()) {
            cricketTeam = inningsFixture.getHomeTeam();
        } else {
            cricketTeam = inningsFixture.getAwayTeam();
        }
        List<CricketInning> allInnings = inningsFixture.getInnings();
        Iterator<CricketInning> it = allInnings != null ? allInnings.iterator() : null;
        // Finds this inning's place in the fixture's list by id, leaving -1 when the list is null
        // or has no match.
        int inningIndex = 0;
        while (true) {
            if (!(it != null && it.hasNext())) {
                inningIndex = -1;
                break;
            } else if (it.next().getId() == inning.getId()) {
                break;
            } else {
                inningIndex++;
            }
        }
        // Indexes 0 and 1, and -1, give "1st" and any later index gives "2nd", so a four-inning
        // match labels its innings 1st, 1st, 2nd, 2nd.
        String inningOrdinal = inningIndex < 2 ? "1st" : "2nd";
        // Expanded groups take the open drawable with the chevron at 0 degrees; collapsed ones
        // take the closed drawable and a 180-degree chevron, each with its own text colour.
        if (contains) {
            groupHolder.inningsView.setBackgroundResource(R.drawable.opta__cricket_scorecard_group_header_open);
            TextView titleView = (TextView) groupHolder.inningsView.findViewById(R.id.scorecard_inning_group_title);
            if (titleView != null) {
                titleView.setTextColor(ContextCompat.getColor(context, R.color.ICCricketScorecardInningGroupHeaderTextColour));
            }
            TextView scoreView = (TextView) groupHolder.inningsView.findViewById(R.id.scorecard_inning_group_score);
            if (scoreView != null) {
                scoreView.setTextColor(ContextCompat.getColor(context, R.color.ICCricketScorecardInningGroupHeaderTextColour));
            }
            ImageView chevronView = (ImageView) groupHolder.inningsView.findViewById(R.id.scorecard_inning_group_chevron);
            if (chevronView != null) {
                chevronView.setRotation(0.0f);
            }
        } else {
            groupHolder.inningsView.setBackgroundResource(R.drawable.opta__cricket_scorecard_group_header_closed);
            TextView titleView = (TextView) groupHolder.inningsView.findViewById(R.id.scorecard_inning_group_title);
            if (titleView != null) {
                titleView.setTextColor(ContextCompat.getColor(context, R.color.ICCricketScorecardInningGroupHeaderOpenTextColour));
            }
            TextView scoreView = (TextView) groupHolder.inningsView.findViewById(R.id.scorecard_inning_group_score);
            if (scoreView != null) {
                scoreView.setTextColor(ContextCompat.getColor(context, R.color.ICCricketScorecardInningGroupHeaderOpenTextColour));
            }
            ImageView chevronView = (ImageView) groupHolder.inningsView.findViewById(R.id.scorecard_inning_group_chevron);
            if (chevronView != null) {
                chevronView.setRotation(180.0f);
            }
        }
        // BACKGROUND makes the outline follow the header drawable just set, which differs between
        // the open and closed states.
        groupHolder.inningsView.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        TextView groupTitleView = (TextView) groupHolder.inningsView.findViewById(R.id.scorecard_inning_group_title);
        if (groupTitleView != null) {
            StringBuilder sb = new StringBuilder();
            // A null team makes the title start with "null".
            sb.append(cricketTeam != null ? cricketTeam.getName() : null);
            sb.append(' ');
            sb.append(inningOrdinal);
            sb.append(" Innings");
            groupTitleView.setText(sb.toString());
        }
        String wicketsText;
        // More than 9 wickets shows "ao", and a declared inning adds " dec", so 312 for 7 declared
        // reads "312/7 dec".
        if (inning.getWickets() > 9) {
            wicketsText = "ao";
        } else {
            wicketsText = String.valueOf(inning.getWickets());
        }
        if (inning.getDeclared()) {
            wicketsText = wicketsText + " dec";
        }
        TextView groupScoreView = (TextView) groupHolder.inningsView.findViewById(R.id.scorecard_inning_group_score);
        if (groupScoreView != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(inning.getRunsScored());
            sb.append('/');
            sb.append(wicketsText);
            sb.append(" (");
            // Overs use the default locale's number format with at most one fraction digit, so
            // 45.0 shows as 45 and 98.33 as 98.3 with that locale's decimal separator; null overs
            // leave empty brackets, as in "120/3 ()".
            Number overs = inning.getOvers();
            String oversText;
            if (overs != null) {
                double oversValue = overs.doubleValue();
                NumberFormat oversFormat = DecimalFormat.getInstance();
                oversFormat.setMaximumFractionDigits(1);
                oversText = oversFormat.format(oversValue);
                if (oversText == null) {
                    oversText = "";
                }
            } else {
                oversText = "";
            }
            sb.append(oversText);
            sb.append(')');
            groupScoreView.setText(sb.toString());
        }
    }
}
