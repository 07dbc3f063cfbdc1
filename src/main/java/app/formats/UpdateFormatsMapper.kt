/*
 * Given an access token, saves the given formats through the view model's data source, returning
 * the write as a Completable.
 */
package app.formats

import app.alerts.Selectable
import app.core.ValueHolder
import com.cysanix.ecb.data.preferences.LocalUserPreference
import io.reactivex.Completable
import io.reactivex.functions.Function

class UpdateFormatsMapper(
    val viewModel: FormatsViewModel,
    val formats: List<Selectable<FormatPreferenceItem>>?
) : Function<ValueHolder<String?>, Completable> {
    /**
     * Every item, selected or not, becomes a LocalUserPreference with its id, name, crestUrl as
     * logoUrl and position, with optaId and externalUrl set to null; a null formats list is passed
     * on as null.
     */
    override fun apply(token: ValueHolder<String?>): Completable =
        viewModel.preferencesDataSource.updateFormatPreferences(token.value, formats?.map {
            LocalUserPreference(
                id = it.data.id,
                optaId = null,
                name = it.data.name,
                logoUrl = it.data.crestUrl,
                externalUrl = null,
                position = it.data.position
            )
        })
}
