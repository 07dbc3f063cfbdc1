/*
 * Orders categories by a fixed rank for five known ids. Any other id ranks Int.MAX_VALUE, so
 * unknown categories sort after all known ones and keep their relative order under a stable sort.
 */
package app.videos.list

import com.cysanix.bridge.core.domain.models.BridgeCategory

class CategoryOrderComparator : Comparator<BridgeCategory> {

    override fun compare(first: BridgeCategory, second: BridgeCategory): Int {
        fun orderFor(category: BridgeCategory) = when (category.id) {
            "d7f91d90-8415-47c7-9817-a6038eb841f6" -> 1
            "53f3716e-64ed-4138-8411-71809fd817d1" -> 2
            "b397ad03-a323-42f8-bde5-544ef8d95bf0" -> 3
            "55c06c36-19b8-4dfe-bdd8-7e95759b027a" -> 4
            "5a84c8d8-83d8-4594-a706-6fc24bb832bb" -> 5
            else -> Int.MAX_VALUE
        }

        val firstOrder = orderFor(first)

        val secondOrder = orderFor(second)

        // For example, ranks 3 and Int.MAX_VALUE give a negative result, so the known category
        // comes first; two unknown categories compare as 0.
        return compareValues(firstOrder, secondOrder)
    }
}
