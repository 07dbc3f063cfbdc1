package com.pl.library.fdp.widgets.data.serialization

import com.pl.library.fdp.data.parsers.JsonParser
import com.pl.library.fdp.services.system.SystemService
import com.pl.library.fdp.widgets.data.entities.WidgetType
import com.pl.library.fdp.widgets.data.network.dtos.WidgetConfigDto
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

/**
 * Moshi adapter for a placement's "config" object: the object is kept as a raw JSON string (parsed
 * later by the parser of its type) and its type is read from "metadata.type".
 */
class WidgetConfigJsonAdapter(
    private val systemService: SystemService,
    private val widgetTypeParser: JsonParser<WidgetType>
) {

    private val valueAdapter = Moshi.Builder().build().adapter(Any::class.java)

    @FromJson
    fun fromJson(reader: JsonReader): WidgetConfigDto {
        val value = reader.readJsonValue() as? Map<*, *>
        val type = ((value?.get("metadata") as? Map<*, *>)?.get("type") as? String)?.let { widgetTypeParser.fromJson(it) }
        return WidgetConfigDto(config = value?.let { valueAdapter.toJson(it) }, type = type)
    }
}
