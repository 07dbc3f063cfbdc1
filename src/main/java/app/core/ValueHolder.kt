/*
 * Wraps one value, which may be null when T is nullable.
 */
package app.core

class ValueHolder<T>(val value: T)
