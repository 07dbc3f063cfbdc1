/*
 * Defers one callback call. invoke() passes the stored event on and returns Unit. Variant 0 hands
 * the event as a ContentCollection to an optional listener, and variant 1 hands it as a
 * ContentItem to the callback.
 */
package unnamed;

import app.content.ContentCollection;
import app.content.ContentItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DataCallbackInvoker extends Lambda implements Function0 {
    public final Object $callback;
    public final Object $event;
    public final Object $listener;
    public final Object $source;
    public final Object $state;
    public final Object $target;
    // Picks which of the merged lambda bodies runs.
    public final int variant;

    public DataCallbackInvoker(int variant, Object event, Object source, Object target, Object state, Object listener, Object callback) {
        super(0);
        this.variant = variant;
        this.$event = event;
        this.$source = source;
        this.$target = target;
        this.$state = state;
        this.$listener = listener;
        this.$callback = callback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.variant;
        if (i != 0) {
            if (i == 1) {
                ((Function1) this.$callback).invoke((ContentItem) this.$event);
                return Unit.INSTANCE;
            }
            // Any variant other than 0 or 1 throws a NullPointerException through throw null.
            throw null;
        }
        Unit unit = null;
        Function1 function1 = (Function1) this.$listener;
        // The listener may be null, in which case nothing is called but Unit is still returned.
        // Its result is stored in unit and is not read afterwards.
        if (function1 != null) {
            unit = (Unit) function1.invoke((ContentCollection) this.$event);
        }
        return Unit.INSTANCE;
    }
}
