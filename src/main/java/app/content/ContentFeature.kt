/*
 * The three content areas that the ad configuration lists are split by.
 */
package app.content

enum class ContentFeature {
    MATCHES,
    NEWS,
    VIDEO
}
