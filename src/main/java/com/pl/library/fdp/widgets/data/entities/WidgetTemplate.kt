/*
 * Widget layout variants, each keyed by the string used in serialized data, with a lookup that
 * maps that string back to a variant.
 */
package com.pl.library.fdp.widgets.data.entities

internal enum class WidgetTemplate(internal val serializedValue: String) {
    Default("default"),
    Template2("template-2"),
    Template3("template-3"),
    Unknown("unknown");

    companion object {
        /**
         * A null string maps to Default, while a string that matches no entry, such as
         * "template-9", maps to Unknown.
         */
        fun get(serializedValue: String?): WidgetTemplate {
            if (serializedValue != null) {
                return WidgetTemplate.entries.firstOrNull {
                    it.serializedValue == serializedValue
                } ?: WidgetTemplate.Unknown
            }

            return WidgetTemplate.Default
        }
    }
}
