/*
 * Pulls the list of format-type ids out of the user's preference ids, as one step in an Rx chain.
 */
package app.formats

import com.cysanix.ecb.data.preferences.UserPreferenceIds
import io.reactivex.functions.Function

object FormatTypeMapper : Function<UserPreferenceIds, List<String>> {
    override fun apply(userPreferences: UserPreferenceIds) =
        userPreferences.formatType
}
