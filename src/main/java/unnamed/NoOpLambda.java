/*
 * Provides two shared zero-argument actions that do nothing but return Unit, for callers that need
 * a Function0 with no effect.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpLambda extends Lambda implements Function0 {
    public static final NoOpLambda NO_OP_ACTION;
    public static final NoOpLambda NO_OP_ALT_ACTION;
    // Picks which of the merged lambda bodies runs.
    public final int variant;

    static {
        // Both instances are created once in the static initialiser. Since both branches return
        // Unit, the variant only tells the two instances apart.
        NO_OP_ACTION = new NoOpLambda(0);
        NO_OP_ALT_ACTION = new NoOpLambda(1);
    }

    public NoOpLambda(int i) {
        super(0);
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.variant;
        if (i != 0) {
            if (i == 1) {
                return Unit.INSTANCE;
            }
            // A NoOpLambda built with any other variant throws a NullPointerException when
            // invoked.
            throw null;
        }
        return Unit.INSTANCE;
    }
}
