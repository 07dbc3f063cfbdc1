/*
 * Immutable pair of ssoId and ssoProvider strings that the identity module stores as JSON.
 */
package com.pl.library.fdp.identity.data.entities

data class Identity(
    val ssoId: String,
    val ssoProvider: String,
)
