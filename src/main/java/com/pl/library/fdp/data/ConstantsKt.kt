/*
 * Tags that name the background workers storing the FCM token on a new token, an SSO sign-in or
 * sign-out, and a consent change.
 */
@file:JvmName("ConstantsKt")

package com.pl.library.fdp.data

internal const val NEW_TOKEN_WORKER_TAG = "New-FCM-token-store-worker"

internal const val SSO_ADD_NOTIFY_FCM_WORKER_TAG = "SSO-added-token-store-worker"

internal const val SSO_DELETE_NOTIFY_FCM_WORKER_TAG = "SSO-deleted-token-store-worker"

internal const val NOTIFICATIONS_CONSENT_TOKEN_WORKER_TAG =
    "Notifications-consent-change-token-store-worker"
