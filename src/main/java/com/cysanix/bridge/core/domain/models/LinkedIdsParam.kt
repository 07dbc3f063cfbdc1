/*
 * Turns a map from source system to ID lists into a single string and back, in the form
 * key:id1,id2 with entries joined by a delimiter: "|" for forms, campaigns and live blogs, ";" for
 * polls and content. Every named property and factory delegates to getLinkedIdString or
 * fromLinkedIdString with its delimiter. The operator travels with the object but is never written
 * into or read from the string.
 */
package com.cysanix.bridge.core.domain.models

/**
 * Data class holding linked IDs, optionally combined with an [operator].
 *
 * @property data This is a map of linked IDs, where the key is the source system and the value is a list of IDs.
 */
data class LinkedIdsParam(
    val data: Map<String, List<String>>,
    val operator: BridgeLinkedIdsOperator? = null
) {

    val formsLinkedIdString: String?
        get() = getLinkedIdString("|")

    val pollsLinkedIdString: String?
        get() = getLinkedIdString(";")

    val campaignsLinkedIdString: String?
        get() = getLinkedIdString("|")

    val contentLinkedIdString: String?
        get() = getLinkedIdString(";")

    val liveBlogsLinkedIdString: String?
        get() = getLinkedIdString("|")

    companion object {

        fun fromFormsLinkedIdString(
            value: String,
            operator: BridgeLinkedIdsOperator? = null
        ): LinkedIdsParam =
            fromLinkedIdString(
                value = value,
                delimiter = "|",
                operator = operator
            )

        fun fromPollsLinkedIdString(
            value: String,
            operator: BridgeLinkedIdsOperator? = null
        ): LinkedIdsParam =
            fromLinkedIdString(
                value = value,
                delimiter = ";",
                operator = operator
            )

        fun fromCampaignsLinkedIdString(
            value: String,
            operator: BridgeLinkedIdsOperator? = null
        ): LinkedIdsParam =
            fromLinkedIdString(
                value = value,
                delimiter = "|",
                operator = operator
            )

        fun fromContentLinkedIdString(
            value: String,
            operator: BridgeLinkedIdsOperator? = null
        ): LinkedIdsParam =
            fromLinkedIdString(
                value = value,
                delimiter = ";",
                operator = operator
            )

        fun fromLiveBlogsLinkedIdString(
            value: String,
            operator: BridgeLinkedIdsOperator? = null
        ): LinkedIdsParam =
            fromLinkedIdString(
                value = value,
                delimiter = "|",
                operator = operator
            )

        internal fun fromLinkedIdString(
            value: String,
            delimiter: String,
            operator: BridgeLinkedIdsOperator?
        ): LinkedIdsParam = LinkedIdsParam(
            data = value.split(delimiter).associate {
                // Each entry is split at colons: the first part is the source system and the
                // second is its comma-separated IDs, so "cms:1,2|crm:9" with "|" gives {cms=[1,2],
                // crm=[9]}. A segment without a colon, including an empty input, throws
                // IndexOutOfBoundsException, and a repeated key keeps its last IDs.
                val keys = it.split(":")
                keys.first() to keys[1].split(",")
            },
            operator = operator
        )
    }

    /**
     * Wraps each pair's value in a one-element list; with duplicate keys, toMap keeps the last
     * pair.
     */
    constructor(operator: BridgeLinkedIdsOperator? = null, vararg pairs: Pair<String, String>) : this(
        data = pairs.toMap().mapValues { listOf(it.value) },
        operator = operator
    )

    /**
     * Returns null for an empty map; otherwise, for example, {a=[1,2], b=[3]} with ";" becomes
     * "a:1,2;b:3".
     */
    internal fun getLinkedIdString(separator: String) =
        data.takeIf { it.isNotEmpty() }?.map { (key, value) ->
            "$key:${value.joinToString(",")}"
        }?.joinToString(separator)
}
