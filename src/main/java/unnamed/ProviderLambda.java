/*
 * Wraps a stored object as a zero-argument supplier. invoke() returns $provider cast to g0_2, and
 * variants 0 and 1 give the same result.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import o.a.a.a.v0.b.g0_2;

public final class ProviderLambda extends Lambda implements Function0 {
    public final Object $provider;
    // Picks which of the merged lambda bodies runs.
    public final int variant;

    public ProviderLambda(int i, Object obj) {
        super(0);
        this.variant = i;
        this.$provider = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.variant;
        if (i != 0) {
            if (i == 1) {
                // The cast throws ClassCastException if the stored object is not a g0_2, while a
                // null provider is simply returned as null.
                return (g0_2) this.$provider;
            }
            // Any variant other than 0 or 1 throws a NullPointerException through throw null.
            throw null;
        }
        return (g0_2) this.$provider;
    }
}
