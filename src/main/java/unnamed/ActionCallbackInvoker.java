/*
 * Defers one call of a one-argument callback. invoke() passes the stored event to the stored
 * callback and returns Unit. The variant chosen at construction decides what type the event is
 * cast to before the call.
 */
package unnamed;

import app.content.ContentCollection;
import app.content.ContentItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ActionCallbackInvoker extends Lambda implements Function0 {
    public final Object $callback;
    public final Object $event;
    public final Object $extra;
    public final Object $source;
    public final Object $target;
    // Picks which of the merged lambda bodies runs.
    public final int variant;

    public ActionCallbackInvoker(int variant, Object event, Object source, Object target, Object callback, Object extra) {
        // super(0) declares an arity of zero to match Function0. Beyond that, the constructor only
        // stores its arguments.
        super(0);
        this.variant = variant;
        this.$event = event;
        this.$source = source;
        this.$target = target;
        this.$callback = callback;
        this.$extra = extra;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.variant;
        // Variants 0 and 1 pass the event as a ContentCollection, and variant 2 passes it as a
        // ContentItem. If the event has the wrong type, the cast throws ClassCastException before
        // the callback runs.
        if (i != 0) {
            if (i == 1) {
                ((Function1) this.$callback).invoke((ContentCollection) this.$event);
                return Unit.INSTANCE;
            } else if (i == 2) {
                ((Function1) this.$callback).invoke((ContentItem) this.$event);
                return Unit.INSTANCE;
            } else {
                // Any variant other than 0, 1 or 2 ends here, and throw null raises a
                // NullPointerException.
                throw null;
            }
        }
        ((Function1) this.$callback).invoke((ContentCollection) this.$event);
        return Unit.INSTANCE;
    }
}
