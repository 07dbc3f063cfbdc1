package com.pl.library.fdp.core.events

/**
 * An FdpEventAttribute is a strongly typed wrapper for a value being passed to events
 */
sealed class FdpEventAttribute<T>() {

    /**
     * Sealed, so only these three wrappers can carry String, Long or Boolean values.
     */
    abstract val attrValue: T

    data class StringAttr(override val attrValue: String): FdpEventAttribute<String>()

    data class LongAttr(override val attrValue: Long): FdpEventAttribute<Long>()

    data class BooleanAttr(override val attrValue: Boolean): FdpEventAttribute<Boolean>()

}
