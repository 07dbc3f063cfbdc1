/*
 * Two color ints for a competition; text defaults to Color.WHITE.
 */
package com.cysanix.opta.cricket.standings.models

import android.graphics.Color

class CompetitionColors(val competitionColor: Int, val competitionTextColor: Int = Color.WHITE)
