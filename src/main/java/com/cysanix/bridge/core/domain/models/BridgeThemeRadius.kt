/*
 * Corner style a poll theme picks for its buttons, background and options.
 */
package com.cysanix.bridge.core.domain.models

enum class BridgeThemeRadius { ROUNDED, SMOOTH, SQUARE }
