/*
 * Concrete one-argument property reference with no bound receiver, whose get calls the reflected
 * getter with the argument.
 */
package o.a0.c;

import kotlin.reflect.KDeclarationContainer;

public class t extends s {
    public t(KDeclarationContainer container, String name, String signature) {
        // Flags become 1 when the container is not an o.a.d, and 0 when it is.
        super(c.NO_RECEIVER, ((d) container).d(), name, signature, !(container instanceof o.a.d) ? 1 : 0);
    }

    @Override
    public Object get(Object obj) {
        return getGetter().call(obj);
    }

    public t(Class ownerClass, String name, String signature, int flags) {
        super(c.NO_RECEIVER, ownerClass, name, signature, flags);
    }
}
