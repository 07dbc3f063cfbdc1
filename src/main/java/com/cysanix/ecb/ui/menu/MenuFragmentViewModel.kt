/*
 * Feeds menuItems and authState from oktaHelper through three subscriptions set up in init. Two of
 * them pass values to mutableMenuItems: one built on a direct getUserInfo() call, and one built by
 * n_2 from authStates with a Function that calls getUserInfo() again. The third passes authStates
 * values to mutableAuthState.
 */
package com.cysanix.ecb.ui.menu

import androidx.lifecycle.o0_2

import base.RxViewModel

import helpers.NavigatorContract
import helpers.OktaHelperContract
import helpers.RxSchedulers

import io.reactivex.functions.Function

import kj.c_2

import rk.n_2

import rxextensions.disposeBy

import timber.log.Timber

class MenuFragmentViewModel(
    private val navigator: NavigatorContract,
    rxSchedulers: RxSchedulers,
    oktaHelper: OktaHelperContract
) : RxViewModel() {
    private val mutableMenuItems = o0_2<Any>()
    val menuItems: o0_2<Any> = mutableMenuItems

    private val mutableAuthState = o0_2<Any>()
    val authState: o0_2<Any> = mutableAuthState

    /**
     * Each subscription logs errors with Timber.e and is passed to disposeBy together with the
     * inherited disposables.
     */
    init {
        c_2.L1(
            oktaHelper.getUserInfo()
                .g(RxSchedulers.background())
                .c(gk.c_2.b()),
            { Timber.e(it) },
            { mutableMenuItems.j(it) }
        ).disposeBy(disposables)

        val authStates = oktaHelper.authStates

        c_2.M1(
            n_2(authStates, Function { oktaHelper.getUserInfo() })
                .i(RxSchedulers.background())
                .e(gk.c_2.b()),
            { Timber.e(it) },
            { mutableMenuItems.j(it) }
        ).disposeBy(disposables)

        c_2.M1(
            authStates
                .i(RxSchedulers.background())
                .e(gk.c_2.b()),
            { Timber.e(it) },
            { mutableAuthState.j(it) }
        ).disposeBy(disposables)
    }
}
