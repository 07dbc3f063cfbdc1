/*
 * Takes the access token held in a ValueHolder, which may be null, and uses it to fetch the user's
 * preference ids through the view model's data source.
 */
package app.formats

import app.core.ValueHolder
import com.cysanix.ecb.data.preferences.UserPreferenceIds
import io.reactivex.Single
import io.reactivex.functions.Function

class TokenToPreferencesMapper (
    val viewModel: FormatsViewModel
): Function<ValueHolder<String?>, Single<UserPreferenceIds>> {
    override fun apply(token: ValueHolder<String?>) =
        viewModel.preferencesDataSource.getUserPreferences(token.value)
}
