/*
 * Maps each attribute type to a distinct one-letter stored code.
 */
package com.pl.library.fdp.events.data.entities

/**
 * Type of an event attribute value; serialisedName is the code kept in the Attributes table.
 */
enum class AttributeType(val serialisedName: String) {
    STRING("s"),
    LONG("l"),
    BOOLEAN("b")
}
