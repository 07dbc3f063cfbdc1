/*
 * Converts an array of combined Rx results into a list, keeping nulls.
 */
package app.bridge.content

import io.reactivex.functions.Function

object ArrayFlattener: Function<Array<Any?>, List<Any?>> {
  override fun apply(input: Array<Any?>): List<Any?> {
    return input.toList()
  }
}
