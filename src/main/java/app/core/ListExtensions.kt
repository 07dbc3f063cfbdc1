package app.core

/**
 * A copy of the list where every element matching [predicate] is replaced by [item]; the order stays.
 */
fun <T> List<T>.replaceItem(item: T, predicate: (T) -> Boolean): List<T> =
    map { if (predicate(it)) item else it }
