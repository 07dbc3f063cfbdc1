/*
 * Converts each stored format into a FormatPreferenceItem, keeping id, name and position, carrying
 * logoUrl across as crestUrl, and keeping the list order.
 */
package app.formats

import com.cysanix.ecb.data.preferences.UserPreferences
import io.reactivex.functions.Function

object PreferenceToFormatMapper :
    Function<UserPreferences, List<FormatPreferenceItem>> {
    override fun apply(preferences: UserPreferences) =
        preferences.formats.map {
            FormatPreferenceItem(
                id = it.id,
                name = it.name,
                crestUrl = it.logoUrl,
                position = it.position
            )
        }
}
