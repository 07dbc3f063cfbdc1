/*
 * Converts FROM values to TO through the one abstract map, applied to nullable lists and to the
 * data inside Resource wrappers, while status and error pass through unchanged.
 */
package com.cysanix.network.core.utils

import com.cysanix.network.core.resource.Resource

abstract class Mapper<FROM, TO> {

    abstract fun map(item: FROM): TO

    fun mapList(itemList: List<FROM>?): List<TO> {
        // A null list gives an empty list, so callers never get null back.
        return itemList?.map { map(it) } ?: listOf()
    }

    fun mapResourceItem(resource: Resource<out FROM>): Resource<TO?> {
        return Resource(
            resource.status,
            resource.data?.let { map(it) },
            resource.error
        )
    }

    fun mapResourceList(resource: Resource<out List<FROM>?>): Resource<List<TO>> {
        return Resource(
            resource.status,
            mapList(resource.data),
            resource.error
        )
    }
}
