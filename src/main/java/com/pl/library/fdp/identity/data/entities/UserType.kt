/*
 * User kinds, each carrying the string it is serialized as.
 */
package com.pl.library.fdp.identity.data.entities

internal enum class UserType(val serializedValue: String) {
    ANONYMOUS(TYPE_ANONYMOUS),
    REGISTERED(TYPE_REGISTERED)
}
