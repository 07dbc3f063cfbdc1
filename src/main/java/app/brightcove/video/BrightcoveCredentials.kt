/*
 * Account settings for Brightcove catalog access; BrightcoveVideoRepository reads only accountId
 * and policyKey.
 */
package app.brightcove.video

data class BrightcoveCredentials(
    val accountId: String,
    val policyKey: String,
    val domain: String
)
