package app.library.core.impl.widgets.data.parsers

import com.pl.library.fdp.data.parsers.MoshiJsonParser
import com.pl.library.fdp.widgets.data.network.dtos.WidgetDto
import com.squareup.moshi.JsonAdapter

/**
 * Parses the raw config JSON of an "in-line-banner" widget into its promo DTO.
 */
internal class PromoJsonParser(override val adapter: JsonAdapter<WidgetDto.Promo>) : MoshiJsonParser<WidgetDto.Promo>
