/*
 * Limits consent kinds to the Grant and Revoke objects, each carrying its fixed string in
 * serializedValue for storage or transport.
 */
package com.pl.library.fdp.events.data.entities

sealed class ConsentType(val serializedValue: String) {
    object Grant : ConsentType(TYPE_GRANT)
    object Revoke : ConsentType(TYPE_REVOKE)

    companion object {
        const val TYPE_GRANT = "GRANT"
        const val TYPE_REVOKE = "REVOKE"
    }
}
