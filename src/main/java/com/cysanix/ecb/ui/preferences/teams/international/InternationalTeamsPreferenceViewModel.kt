/*
 * Holds the international-team selection for a preferences screen. loadTeams combines saved
 * preferences with teams fetched using the oktaHelper token into the state, and toggleTeam then
 * flips one team's checked flag in that state. State and one-off events are published through two
 * o0_2 holders.
 */
package com.cysanix.ecb.ui.preferences.teams.international

import al.a

import androidx.lifecycle.o0_2
import androidx.work.b0_2

import com.google.android.exoplayer2.ext.cast.c_2

import com.cysanix.ecb.data.preferences.PreferencesDataSource

import common.Navigator
import common.OktaHelper
import common.RxSchedulers
import common.SelectableItem

import core.BaseViewModel

import event.Event

import gf.d_2
import gf.k_2
import gf.l_2

import ld.y1_2

import model.Team

import rk.b_2
import rk.c0_2

import sk.f_2

import teams.InternationalTeamsState
import teams.TooManyTeamsSelected

import timber.log.Timber

import util.update

import ye.a0_2

class InternationalTeamsPreferenceViewModel(
    private val navigator: Navigator,
    private val preferencesDataSource: PreferencesDataSource,
    private val rxSchedulers: RxSchedulers,
    private val oktaHelper: OktaHelper
) : BaseViewModel() {

    private val mutableState = o0_2(InternationalTeamsState(null))
    private val mutableEvents = o0_2<Event<TooManyTeamsSelected>>()
    val state: o0_2<InternationalTeamsState> = mutableState
    val events: o0_2<Event<TooManyTeamsSelected>> = mutableEvents

    /**
     * Throws IllegalArgumentException if the held value is null; the InternationalTeamsState(null)
     * start value keeps it non-null, though its team is null at first.
     */
    private val currentState
        get() = requireNotNull(state.d())

    fun loadTeams() {
        // Saved preferences and the teams fetched with the user's token are combined into the new state
        val preferences = f_2(preferencesDataSource.getPreferences(), c_2(l_2.d, 7), 1)
        val teams = f_2(f_2(oktaHelper.getToken(), c_2(k_2(this, 1), 5), 0), c_2(l_2.e, 6), 1)
        val combined = c0_2(1, arrayOf(preferences, teams), y1_2(a.a, 1))
        val result = b_2(a0_2(f_2(combined, c_2(l_2.f, 3), 1), 4), 0)
        sh.a.D(
                kj.c_2.M1(result.i(rxSchedulers.io()).e(gk.c_2.b()), d_2(Timber.Forest, 2), k_2(this, 2)),
                disposables
        )
    }

    fun toggleTeam(item: Team) {
        // Returns without change when the team is not found or the state has no team data; the
        // lookup matches by id, not by object equality.
        val team: SelectableItem<Team> = currentState.team?.availableTeams?.find { it.team.id == item.id } ?: return
        val newTeamStatus = team.copy(isChecked = !team.isChecked)
        val availableTeams = currentState.team?.availableTeams?.let {
            b0_2.K(newTeamStatus, it) { it1 -> it1.team.id == newTeamStatus.team.id }
        }

        // No more than 3 can be checked
        if (availableTeams.orEmpty().count { it.isChecked } > 3) {
            // The event is sent and the state is left as it was, so the previous selection stays.
            // For example, with three teams checked, checking a fourth counts 4 and is refused,
            // while unchecking one of the three counts 2 and is kept.
            mutableEvents.j(Event(TooManyTeamsSelected()))
            return
        }

        // Only the team part is replaced, through update with the new list. availableTeams can be
        // null only when team is null, and that case already returned above.
        mutableState.j(currentState.copy(team = currentState.team?.update { availableTeams }))
    }
}
