/*
 * Defers handing one HelpItem to a one-argument callback. invoke() calls $callback with $event and
 * returns Unit, and variants 0 and 1 behave identically.
 */
package unnamed;

import app.help.model.HelpItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResultCallback2 extends Lambda implements Function0 {
    // Picks which of the merged lambda bodies runs.
    public final int variant;
    public final Object $callback;
    public final Object $event;

    /**
     * The constructor takes the callback before the event, unlike ActionCallbackInvoker and
     * DataCallbackInvoker, which take the event first.
     */
    public ResultCallback2(int variant, Object callback, Object event) {
        super(0);
        this.variant = variant;
        this.$callback = callback;
        this.$event = event;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.variant;
        if (i != 0) {
            if (i == 1) {
                ((Function1) this.$callback).invoke((HelpItem) this.$event);
                return Unit.INSTANCE;
            }
            // Any variant other than 0 or 1 throws a NullPointerException through throw null.
            throw null;
        }
        ((Function1) this.$callback).invoke((HelpItem) this.$event);
        return Unit.INSTANCE;
    }
}
