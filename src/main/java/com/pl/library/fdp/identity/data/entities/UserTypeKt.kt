/*
 * Serialized string values used by the UserType entries.
 */
@file:JvmName("UserTypeKt")

package com.pl.library.fdp.identity.data.entities

internal const val TYPE_ANONYMOUS = "ANONYMOUS"
internal const val TYPE_REGISTERED = "REGISTERED"
