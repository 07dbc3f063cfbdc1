/*
 * Orders BridgeCategory values by a fixed rank table for the article collections, and ranks every
 * id outside the table last.
 */
package app.articles.list

import com.cysanix.bridge.core.domain.models.BridgeCategory

// Fixed display order of the collection categories; unknown ones go last
class CategoryOrderComparator<T> : Comparator<T> {
    /**
     * Both sides are cast to BridgeCategory and mapped to a rank from 1 to 5, or to Int.MAX_VALUE.
     * For example, ranks 2 and 1 give a positive result, so the rank-1 category comes first. Two
     * unlisted ids compare equal and keep their input order under the stable sortedWith.
     */
    override fun compare(a: T, b: T): Int = compareValues(
        when ((a as BridgeCategory).id) {
            "2c575b13-f1c4-4949-a481-6d55362b809b" -> 2
            "a7feb2ba-bd8b-48d5-be38-3788261a3946" -> 1
            "7e7b1a45-b0b2-4843-9d17-9a6882c231be" -> 5
            "dc593d9c-335a-42fb-be7a-75e998383f91" -> 4
            "263ab774-0fcd-4bac-96d9-47e7cc2cc7d4" -> 3
            else -> Int.MAX_VALUE
        },
        when ((b as BridgeCategory).id) {
            "2c575b13-f1c4-4949-a481-6d55362b809b" -> 2
            "a7feb2ba-bd8b-48d5-be38-3788261a3946" -> 1
            "7e7b1a45-b0b2-4843-9d17-9a6882c231be" -> 5
            "dc593d9c-335a-42fb-be7a-75e998383f91" -> 4
            "263ab774-0fcd-4bac-96d9-47e7cc2cc7d4" -> 3
            else -> Int.MAX_VALUE
        }
    )
}
