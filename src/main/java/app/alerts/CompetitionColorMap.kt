/*
 * Keeps fixed per-competition data keyed by integer competition IDs. defaultSelections is a
 * constant map from two IDs to pairs of ints. buildCompetitionColors resolves colour resources
 * against a caller-supplied Context and returns a fresh map from ID to CompetitionColors. Each
 * entry pairs a competition colour resource with a text colour resource. The two maps share the
 * keys 2284 and 2285. Nothing else is computed or cached here, so each caller decides how long to
 * keep the result.
 */
package app.alerts

import android.content.Context
import androidx.core.content.ContextCompat
import com.cysanix.opta.cricket.fixtures.data.CompetitionColors
import com.dalrelia.EcbCricket.R

/**
 * As a Kotlin object this is one shared instance, and defaultSelections is built once when the
 * object is first used. buildCompetitionColors stores no Context and keeps no state between calls.
 * Each call therefore repeats every colour lookup. A caller that needs the map often, such as once
 * per list row, can build it once and reuse the result while the same Context stays valid.
 */
object CompetitionColorMap {
    /**
     * Read-only map from competition ID to a pair of ints, for two IDs only. A lookup with any
     * other ID returns null, so callers must handle a missing entry. Both keys also appear in
     * buildCompetitionColors. mapOf keeps insertion order, so iteration yields 2284 first and 2285
     * second.
     */
    val defaultSelections = mapOf(
        Pair(2284, Pair(0, 1)),
        Pair(2285, Pair(3, 0))
    )

    /**
     * Builds a new map of 50 distinct IDs. Each entry makes two ContextCompat.getColor calls, 100
     * in all, and each call resolves against the given Context. The text colour is text_primary
     * for 2288, 2468, 2469, 2771, 2772 and 2832, and text_secondary for every other ID. Many IDs
     * share a colour resource; for example, [2284] and [2473] both give the
     * competition_specsavers_div1 colour. An ID that is not listed, such as 9999, gives null. When
     * adding an entry, check that its key is new, because mapOf lets a repeated key silently
     * replace the earlier value.
     */
    fun buildCompetitionColors(context: Context) = mapOf(
        Pair(2181, CompetitionColors(ContextCompat.getColor(context, R.color.competition_cwc), ContextCompat.getColor(context, R.color.text_secondary))),
        Pair(2182, CompetitionColors(ContextCompat.getColor(context, R.color.competition_cwc), ContextCompat.getColor(context, R.color.text_secondary))),
        Pair(2283, CompetitionColors(ContextCompat.getColor(context, R.color.competition_ecb), ContextCompat.getColor(context, R.color.text_secondary))),
        Pair(2327, CompetitionColors(ContextCompat.getColor(context, R.color.competition_ecb), ContextCompat.getColor(context, R.color.text_secondary))),
        Pair(2329, CompetitionColors(ContextCompat.getColor(context, R.color.competition_ecb), ContextCompat.getColor(context, R.color.text_secondary))),
        Pair(2284, CompetitionColors(ContextCompat.getColor(context, R.color.competition_specsavers_div1), ContextCompat.getColor(context, R.color.text_secondary))),
        Pair(2473, CompetitionColors(ContextCompat.getColor(context, R.color.competition_specsavers_div1), ContextCompat.getColor(context, R.color.text_secondary))),
        Pair(2474, CompetitionColors(ContextCompat.getColor(context, R.color.competition_specsavers_div2), ContextCompat.getColor(context, R.color.text_secondary))),
        Pair(2285, CompetitionColors(ContextCompat.getColor(context, R.color.competition_specsavers_div2), ContextCompat.getColor(context, R.color.text_secondary))),
        Pair(2760, CompetitionColors(ContextCompat.getColor(context, R.color.competition_royal_london), ContextCompat.getColor(context, R.color.text_secondary))),
        Pair(2207, CompetitionColors(ContextCompat.getColor(context, R.color.competition_royal_london), ContextCompat.getColor(context, R.color.text_secondary))),
        Pair(2290, CompetitionColors(ContextCompat.getColor(context, R.color.competition_royal_london), ContextCompat.getColor(context, R.color.text_secondary))),
        Pair(2293, CompetitionColors(ContextCompat.getColor(context, R.color.competition_royal_london), ContextCompat.getColor(context, R.color.text_secondary))),
        Pair(2428, CompetitionColors(ContextCompat.getColor(context, R.color.competition_royal_london), ContextCompat.getColor(context, R.color.text_secondary))),
        Pair(2427, CompetitionColors(ContextCompat.getColor(context, R.color.competition_royal_london), ContextCompat.getColor(context, R.color.text_secondary))),
        Pair(2288, CompetitionColors(ContextCompat.getColor(context, R.color.competition_womens_super_league), ContextCompat.getColor(context, R.color.text_primary))),
        Pair(2761, CompetitionColors(ContextCompat.getColor(context, R.color.competition_vitality), ContextCompat.getColor(context, R.color.text_secondary))),
        Pair(2287, CompetitionColors(ContextCompat.getColor(context, R.color.competition_vitality), ContextCompat.getColor(context, R.color.text_secondary))),
        Pair(2291, CompetitionColors(ContextCompat.getColor(context, R.color.competition_vitality), ContextCompat.getColor(context, R.color.text_secondary))),
        Pair(2295, CompetitionColors(ContextCompat.getColor(context, R.color.competition_vitality), ContextCompat.getColor(context, R.color.text_secondary))),
        Pair(2206, CompetitionColors(ContextCompat.getColor(context, R.color.competition_vitality), ContextCompat.getColor(context, R.color.text_secondary))),
        Pair(2430, CompetitionColors(ContextCompat.getColor(context, R.color.competition_vitality), ContextCompat.getColor(context, R.color.text_secondary))),
        Pair(2429, CompetitionColors(ContextCompat.getColor(context, R.color.competition_vitality), ContextCompat.getColor(context, R.color.text_secondary))),
        Pair(2208, CompetitionColors(ContextCompat.getColor(context, R.color.competition_ashes), ContextCompat.getColor(context, R.color.text_secondary))),
        Pair(2209, CompetitionColors(ContextCompat.getColor(context, R.color.competition_ashes), ContextCompat.getColor(context, R.color.text_secondary))),
        Pair(2468, CompetitionColors(ContextCompat.getColor(context, R.color.competition_the_hundred), ContextCompat.getColor(context, R.color.text_primary))),
        Pair(2469, CompetitionColors(ContextCompat.getColor(context, R.color.competition_the_hundred), ContextCompat.getColor(context, R.color.text_primary))),
        Pair(2681, CompetitionColors(ContextCompat.getColor(context, R.color.competition_specsavers_div1), ContextCompat.getColor(context, R.color.text_secondary))),
        Pair(2770, CompetitionColors(ContextCompat.getColor(context, R.color.competition_rachael_heyhoe_flint_trophy), ContextCompat.getColor(context, R.color.text_secondary))),
        Pair(2739, CompetitionColors(ContextCompat.getColor(context, R.color.competition_specsavers_div1), ContextCompat.getColor(context, R.color.text_secondary))),
        Pair(2740, CompetitionColors(ContextCompat.getColor(context, R.color.competition_specsavers_div1), ContextCompat.getColor(context, R.color.text_secondary))),
        Pair(2769, CompetitionColors(ContextCompat.getColor(context, R.color.competition_ecb), ContextCompat.getColor(context, R.color.text_secondary))),
        Pair(2755, CompetitionColors(ContextCompat.getColor(context, R.color.competition_specsavers_div1), ContextCompat.getColor(context, R.color.text_secondary))),
        Pair(2795, CompetitionColors(ContextCompat.getColor(context, R.color.competition_specsavers_div1), ContextCompat.getColor(context, R.color.text_secondary))),
        Pair(2788, CompetitionColors(ContextCompat.getColor(context, R.color.competition_specsavers_div1), ContextCompat.getColor(context, R.color.text_secondary))),
        Pair(2722, CompetitionColors(ContextCompat.getColor(context, R.color.competition_specsavers_div1), ContextCompat.getColor(context, R.color.text_secondary))),
        Pair(2792, CompetitionColors(ContextCompat.getColor(context, R.color.competition_royal_london), ContextCompat.getColor(context, R.color.text_secondary))),
        Pair(2720, CompetitionColors(ContextCompat.getColor(context, R.color.competition_royal_london), ContextCompat.getColor(context, R.color.text_secondary))),
        Pair(2719, CompetitionColors(ContextCompat.getColor(context, R.color.competition_royal_london), ContextCompat.getColor(context, R.color.text_secondary))),
        Pair(2789, CompetitionColors(ContextCompat.getColor(context, R.color.competition_royal_london), ContextCompat.getColor(context, R.color.text_secondary))),
        Pair(2791, CompetitionColors(ContextCompat.getColor(context, R.color.competition_vitality), ContextCompat.getColor(context, R.color.text_secondary))),
        Pair(2721, CompetitionColors(ContextCompat.getColor(context, R.color.competition_vitality), ContextCompat.getColor(context, R.color.text_secondary))),
        Pair(2790, CompetitionColors(ContextCompat.getColor(context, R.color.competition_vitality), ContextCompat.getColor(context, R.color.text_secondary))),
        Pair(2756, CompetitionColors(ContextCompat.getColor(context, R.color.competition_vitality), ContextCompat.getColor(context, R.color.text_secondary))),
        Pair(2771, CompetitionColors(ContextCompat.getColor(context, R.color.the_hundred_pink), ContextCompat.getColor(context, R.color.text_primary))),
        Pair(2772, CompetitionColors(ContextCompat.getColor(context, R.color.the_hundred_green), ContextCompat.getColor(context, R.color.text_primary))),
        Pair(2780, CompetitionColors(ContextCompat.getColor(context, R.color.overseas_domestic_competition_ipl), ContextCompat.getColor(context, R.color.text_secondary))),
        Pair(2833, CompetitionColors(ContextCompat.getColor(context, R.color.overseas_domestic_competition_cpl), ContextCompat.getColor(context, R.color.text_secondary))),
        Pair(2832, CompetitionColors(ContextCompat.getColor(context, R.color.overseas_domestic_competition_bbl), ContextCompat.getColor(context, R.color.text_primary))),
        Pair(2831, CompetitionColors(ContextCompat.getColor(context, R.color.overseas_domestic_competition_wbbl), ContextCompat.getColor(context, R.color.text_secondary)))
    )
}
