/*
 * Runs the lambda on a fresh builder and returns what it builds.
 */
package com.cysanix.bridge.core.domain.models

fun buildLinkedIdsParam(builderAction: LinkedIdsParamBuilder.() -> Unit): LinkedIdsParam {
    val builder = LinkedIdsParamBuilder()
    builder.builderAction()
    return builder.build()
}
