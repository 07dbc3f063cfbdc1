/*
 * Supplies the platform values the library needs: wall-clock time, time since boot, the default
 * locale's language tag, random longs in a closed range, random UUID strings and SHA-256 hashes of
 * strings as lowercase hex. None of the methods shares state with another.
 */
package app.system;

import android.os.SystemClock;

import com.pl.library.fdp.services.system.SystemService;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.UUID;

import kotlin.random.Random;
import kotlin.ranges.LongRange;
import kotlin.text.Charsets;

public final class SystemServiceImpl implements SystemService {
    @Override // com.pl.library.fdp.services.system.SystemService
    public long getCurrentTimeMs() {
        return System.currentTimeMillis();
    }

    @Override // com.pl.library.fdp.services.system.SystemService
    public long getElapsedTimesMs() {
        // This counts milliseconds since boot, including deep sleep, and is not moved by changes
        // to the wall clock, so durations should be measured from it rather than from
        // getCurrentTimeMs.
        return SystemClock.elapsedRealtime();
    }

    @Override // com.pl.library.fdp.services.system.SystemService
    public String getSha256(String data) {
        try {
            MessageDigest instance = MessageDigest.getInstance("SHA-256");
            // The charset is fixed to UTF-8, so the same string hashes the same on every device
            // whatever its default charset.
            byte[] bytes = data.getBytes(Charsets.UTF_8);
            byte[] digest = instance.digest(bytes);
            // hex-encode the digest
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // Each of the 32 digest bytes becomes two hex characters, giving a 64-character
                // result.
                builder.append(HexFormatter.INSTANCE.invoke(b));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // SHA-256 is a required MessageDigest algorithm on Java platforms; sneakyThrow
            // rethrows the checked exception without a throws clause on this method.
            throw sneakyThrow(e);
        }
    }

    @Override // com.pl.library.fdp.services.system.SystemService
    public String getLanguageTag() {
        String languageTag = Locale.getDefault().toLanguageTag();
        return languageTag;
    }

    @Override // com.pl.library.fdp.services.system.SystemService
    public long generateRandomNumber(LongRange range) {
        Random.Default random = Random.Default;
        // An empty range, for example 5..4, has last below first, and there would be no value to
        // pick.
        if (range.isEmpty()) {
            throw new IllegalArgumentException("Cannot get random in empty range: " + range);
        }
        // value between first and last, both included
        long last = range.getLast();
        long result;
        if (last < Long.MAX_VALUE) {
            // nextLong excludes its upper bound, so last + 1 makes last reachable: 1..6 calls
            // nextLong(1, 7) and can return 6.
            result = random.nextLong(range.getFirst(), last + 1L);
        } else {
            long first = range.getFirst();
            // Here last is Long.MAX_VALUE, so last + 1 would overflow; the draw is shifted down by
            // one instead, so 10..MAX calls nextLong(9, MAX) + 1. When first is also
            // Long.MIN_VALUE, the range is every long and nextLong() covers it.
            result = first > Long.MIN_VALUE ? random.nextLong(first - 1L, last) + 1L : random.nextLong();
        }
        return result;
    }

    @Override // com.pl.library.fdp.services.system.SystemService
    public String generateId() {
        // randomUUID gives a random version-4 UUID, written as 36 characters with hyphens.
        String uuid = UUID.randomUUID().toString();
        return uuid;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the checked exception is thrown unchanged. The
        // RuntimeException return type lets callers write throw sneakyThrow(e) and end the branch.
        throw (T) thrown;
    }
}
