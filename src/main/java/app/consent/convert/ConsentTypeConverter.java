/*
 * Turns a stored consent string back into a ConsentType, using Revoke for any value that is not
 * matched as Grant.
 */
package app.consent.convert;

import com.pl.library.fdp.events.data.entities.ConsentType;

import kotlin.jvm.internal.Intrinsics;

public final class ConsentTypeConverter {
    public final ConsentType toConsentType(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Both the hash check and equals must pass, so lowercase "grant" or " GRANT" returns
        // Revoke; a null value throws at the check above.
        if (value.hashCode() == 68077820 && value.equals("GRANT")) {
            return ConsentType.Grant.INSTANCE;
        }
        return ConsentType.Revoke.INSTANCE;
    }
}
