/*
 * Moshi adapter that reads a JSON scalar into an AttributeDto holding its text and detected type,
 * and writes it back as a JSON boolean, number or string according to that type.
 */
package app.events.json;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;

import com.pl.library.fdp.events.data.entities.AttributeType;
import com.pl.library.fdp.events.data.network.dtos.AttributeDto;

import java.io.IOException;

public final class AttributeDtoAdapter extends JsonAdapter<AttributeDto> {

    @Override
    public void toJson(JsonWriter writer, AttributeDto value) throws IOException {
        // A null value or null type falls through to the string branch, so ("12", LONG) writes 12,
        // ("true", BOOLEAN) writes true and a null value writes an empty string.
        AttributeType type = value != null ? value.getType() : null;
        if (type != null) {
            switch (type) {
                case LONG:
                    // Text that is not a base-10 long makes parseLong throw NumberFormatException.
                    writer.value(Long.parseLong(value.getValue()));
                    return;
                case BOOLEAN:
                    // parseBoolean gives true only for "true", ignoring case; any other text
                    // writes false.
                    writer.value(Boolean.parseBoolean(value.getValue()));
                    return;
                default:
                    break;
            }
        }
        String stringValue = value != null ? value.getValue() : null;
        writer.value(stringValue != null ? stringValue : "");
    }

    // Tries boolean, then long, then string; each is checked on a peeked reader before consuming.
    @Override
    public AttributeDto fromJson(JsonReader reader) throws IOException {
        AttributeDto dto;
        try {
            reader.peekJson().nextBoolean();
            boolean booleanValue = reader.nextBoolean();
            dto = new AttributeDto(String.valueOf(booleanValue), AttributeType.BOOLEAN);
        } catch (JsonDataException booleanError) {
            try {
                // Moshi's nextLong also accepts numeric strings, so a quoted "42" becomes LONG;
                // JSON null, objects and arrays fail all three peeks and give null.
                reader.peekJson().nextLong();
                long longValue = reader.nextLong();
                dto = new AttributeDto(String.valueOf(longValue), AttributeType.LONG);
            } catch (JsonDataException longError) {
                try {
                    reader.peekJson().nextString();
                    String stringValue = reader.nextString();
                    dto = new AttributeDto(stringValue, AttributeType.STRING);
                } catch (JsonDataException stringError) {
                    dto = null;
                }
            }
        }
        return dto;
    }
}
