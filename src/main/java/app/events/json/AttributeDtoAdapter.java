package app.events.json;

import b.o.a.b0_2;
import b.o.a.s;
import b.o.a.u;
import b.o.a.x_2;

import com.pl.library.fdp.events.data.entities.AttributeType;
import com.pl.library.fdp.events.data.network.dtos.AttributeDto;

import java.io.IOException;

public final class AttributeDtoAdapter extends s<AttributeDto> {

    @Override
    public void d(b0_2 writer, AttributeDto value) throws IOException {
        AttributeType type = value != null ? value.getType() : null;
        if (type != null) {
            switch (type) {
                case LONG:
                    // Long.parseLong throws NumberFormatException for a LONG value that is null or
                    // not a whole number in long range.
                    writer.l(Long.parseLong(value.getValue()));
                    return;
                case BOOLEAN:
                    // Boolean.parseBoolean never throws. Anything but a case-insensitive "true",
                    // null included, writes false.
                    writer.p(Boolean.parseBoolean(value.getValue()));
                    return;
                default:
                    break;
            }
        }
        // STRING, any other type and a null type all write text. A null dto or value writes the
        // empty string.
        String stringValue = value != null ? value.getValue() : null;
        writer.o(stringValue != null ? stringValue : "");
    }

    // Tries boolean, then long, then string; each is checked on a peeked reader before consuming.
    @Override
    public AttributeDto a(x_2 reader) throws IOException {
        AttributeDto dto;
        try {
            reader.p().g();
            boolean booleanValue = reader.g();
            dto = new AttributeDto(String.valueOf(booleanValue), AttributeType.BOOLEAN);
        } catch (u booleanError) {
            try {
                reader.p().j();
                long longValue = reader.j();
                dto = new AttributeDto(String.valueOf(longValue), AttributeType.LONG);
            } catch (u longError) {
                try {
                    reader.p().n();
                    String stringValue = reader.n();
                    dto = new AttributeDto(stringValue, AttributeType.STRING);
                } catch (u stringError) {
                    // A value that is not a boolean, long or string gives a null dto rather than
                    // an error.
                    dto = null;
                }
            }
        }
        return dto;
    }
}
