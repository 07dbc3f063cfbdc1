/*
 * Pairs a top or bottom position with a flag that says whether it is enabled.
 */
package com.pl.library.fdp.widgets.data.entities

import java.io.Serializable

internal data class WidgetPosition(val position: Position, val enabled: Boolean) : Serializable
