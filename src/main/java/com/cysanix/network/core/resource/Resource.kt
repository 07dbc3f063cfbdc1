/*
 * Tags a value with a loading, error or success state and an optional throwable; the companion
 * factories build each state.
 */
package com.cysanix.network.core.resource

import app.network.resource.ResourceStatus

/**
 * Data holding class.
 *
 * Loading state is considered incomplete until data source has responded.
 */
data class Resource<out T>(
    val status: ResourceStatus,
    val data: T,
    val error: Throwable?
) {
    val isLoading get() = this.status == ResourceStatus.LOADING
    val isError get() = this.status == ResourceStatus.ERROR
    val isSuccess get () =  this.status == ResourceStatus.SUCCESS
    /**
     * Loading counts as incomplete, and so does any status other than error or success.
     */
    val isComplete get () = isError || isSuccess

    companion object {
        fun <T> success(data: T) = Resource(ResourceStatus.SUCCESS, data, null)
        /**
         * Only this factory sets a throwable; the error state still carries data.
         */
        fun <T> error(data: T, error: Throwable) = Resource(ResourceStatus.ERROR, data, error)
        fun <T> loading(data: T) = Resource(ResourceStatus.LOADING, data, null)
    }
}
