package app.library.core.impl.widgets.data.parsers

import com.pl.library.fdp.data.parsers.JsonParser
import com.pl.library.fdp.widgets.data.entities.WidgetType

/**
 * Maps the wire value of a widget type: "in-line-banner" is a promo, anything else is unknown.
 */
internal class WidgetTypeParser : JsonParser<WidgetType> {

    override fun toJson(data: WidgetType): String = data.serializedValue

    override fun fromJson(data: String): WidgetType =
        if (data == WidgetType.TYPE_PROMO) WidgetType.Promo else WidgetType.Unknown
}
