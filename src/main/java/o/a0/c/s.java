/*
 * Abstract base for a property reference that takes one argument: invoking it reads the property
 * through get, and getGetter forwards to the getter of the reflected property.
 */
package o.a0.c;

import kotlin.reflect.KCallable;

public abstract class s extends u implements o.a.i {
    public s() {
    }

    @Override
    public KCallable computeReflected() {
        return a0_2.c(this);
    }

    @Override
    public Object invoke(Object obj) {
        return get(obj);
    }

    public s(Object receiver, Class ownerClass, String name, String signature, int flags) {
        super(receiver, ownerClass, name, signature, flags);
    }

    @Override
    public o.a.i.a getGetter() {
        return ((o.a.i) getReflected()).getGetter();
    }
}
