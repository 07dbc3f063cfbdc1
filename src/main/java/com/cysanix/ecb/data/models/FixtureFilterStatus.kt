/*
 * Three fixture states, each holding its lowercase string form in value.
 */
package com.cysanix.ecb.data.models

enum class FixtureFilterStatus(val value: String) {
    FIXTURE("fixture"),
    LIVE("live"),
    RESULT("result")
}
