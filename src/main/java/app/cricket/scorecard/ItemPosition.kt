/*
 * Where a row sits in its list, used to choose its background and divider.
 */
package app.cricket.scorecard

enum class ItemPosition {
	TOP, MIDDLE, BOTTOM, SINGLE, GROUP_BOTTOM, SINGLE_BOTTOM
}
