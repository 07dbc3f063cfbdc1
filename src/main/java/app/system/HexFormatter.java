/*
 * A Kotlin function object that formats one byte as two lowercase hex digits. It holds no state,
 * so the single INSTANCE serves every caller.
 */
package app.system;

import java.util.Arrays;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class HexFormatter extends Lambda<String> implements Function1<Byte, String> {
    public static final HexFormatter INSTANCE = new HexFormatter();

    public HexFormatter() {
        super(1);
    }

    @Override
    public String invoke(Byte b) {
        // With %x, Formatter prints a Byte as its unsigned value, so -1 gives ff and 10 gives 0a,
        // always two characters.
        String format = String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(b)}, 1));
        return format;
    }
}
