/*
 * Ignores its argument and always returns the list given at construction.
 */
package app.formats

class ReturnListFunction<T>(val list: List<T>) : (Any?) -> List<T> {
    override fun invoke(unused: Any?) = list
}
