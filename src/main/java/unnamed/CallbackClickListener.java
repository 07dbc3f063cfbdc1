/*
 * Click listener that runs a stored no-argument Kotlin function when the view is clicked; ids 0
 * and 1 behave the same.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class CallbackClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;
    public final Object callback;

    public CallbackClickListener(int id, Object target, Object callback) {
        this.id = id;
        this.target = target;
        this.callback = callback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        kotlin.Unit unit;
        int i = this.id;
        if (i != 0) {
            if (i == 1) {
                Function0 function0 = (Function0) this.callback;
                // A null callback makes the click a no-op.
                if (function0 != null) {
                    // The result is cast to kotlin.Unit, so a callback returning another type
                    // fails with ClassCastException.
                    unit = (kotlin.Unit) function0.invoke();
                } else {
                    return;
                }
            } else {
                // Ids other than 0 and 1 throw NullPointerException.
                throw null;
            }
        } else {
            Function0 function0 = (Function0) this.callback;
            if (function0 != null) {
                unit = (kotlin.Unit) function0.invoke();
            } else {
                return;
            }
        }
    }
}
