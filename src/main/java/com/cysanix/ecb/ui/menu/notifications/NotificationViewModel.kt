/*
 * Publishes which of four known alert tags are currently present in the tags mediator's stream, as
 * a StateFlow that starts with an empty list. Collection starts in init on viewModelScope with the
 * main dispatcher and a logging error handler, so it stops when the ViewModel is cleared.
 */
package com.cysanix.ecb.ui.menu.notifications

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import common.Navigator

import core.DispatcherProvider

import errors.ErrorHandlers

import flows.FlowAdapter

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.plus

import notifications.NotificationState

import tags.TagsMediator

class NotificationViewModel(
        private val navigator: Navigator,
        private val tagsMediator: TagsMediator,
        private val dispatchers: DispatcherProvider
) : ViewModel() {

    private val mutableNotificationState: MutableStateFlow<NotificationState> = MutableStateFlow(
        NotificationState(emptyList())
    )
    val notificationState: StateFlow<NotificationState> = mutableNotificationState.asStateFlow()

    init {
        // Each emission replaces the whole state and keeps the order of alertTags. For example,
        // tags {"resultAlert", "tossAlert", "other"} give ["tossAlert", "resultAlert"], and
        // unknown tags are dropped.
        FlowAdapter(tagsMediator.tags, 3)
                .onEach { tags ->
                    mutableNotificationState.value = NotificationState(alertTags.filter { it in tags })
                }.launchIn(
                    viewModelScope
                        .plus(dispatchers.main)
                        .plus(ErrorHandlers.logging))
    }

    companion object {

        /**
         * The order of this list sets the order of the published state, and only these four names
         * can ever appear in it.
         */
        val alertTags = listOf(
                "tossAlert",
                "wicketAlert",
                "sessionsAlert",
                "resultAlert"
        )
    }
}
