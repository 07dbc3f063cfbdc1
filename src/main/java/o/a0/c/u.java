/*
 * Base for property references: equality, hashing and the fallback text come from owner, name,
 * signature and bound receiver, while isConst and isLateinit defer to the reflected property.
 */
package o.a0.c;

import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty;

public abstract class u extends c implements KProperty {
    public u() {
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof u) {
            u other = (u) obj;
            // Two references are equal only if owner, name, signature and bound receiver all
            // match, with the receivers compared through j.a.
            if (!getOwner().equals(other.getOwner()) || !getName().equals(other.getName()) || !getSignature().equals(other.getSignature()) || !j.a(getBoundReceiver(), other.getBoundReceiver())) {
                return false;
            }
            return true;
        } else if (obj instanceof KProperty) {
            // Any other KProperty is compared against the computed reflected object, so that
            // object decides equality.
            return obj.equals(compute());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // The receiver is left out, which keeps equal references hash-equal; for example, part
        // hashes 1, 2 and 3 give (1*31+2)*31+3 = 1026, and larger values wrap on int overflow.
        return (((getOwner().hashCode() * 31) + getName().hashCode()) * 31) + getSignature().hashCode();
    }

    @Override
    public boolean isConst() {
        return getReflected().isConst();
    }

    @Override
    public boolean isLateinit() {
        return getReflected().isLateinit();
    }

    @Override
    public String toString() {
        KCallable compute = compute();
        // When compute returns this object itself, the fallback text naming the property is used
        // instead.
        if (compute != this) {
            return compute.toString();
        }
        StringBuilder builder = b.c.a.a.a.J("property ");
        builder.append(getName());
        builder.append(" (Kotlin reflection is not available)");
        return builder.toString();
    }

    @Override
    public KProperty getReflected() {
        return (KProperty) super.getReflected();
    }

    public u(Object receiver) {
        super(receiver);
    }

    public u(Object receiver, Class ownerClass, String name, String signature, int flags) {
        // Only bit 0 of flags is passed on as a boolean: 1 and 3 give true, and 0 and 2 give
        // false.
        super(receiver, ownerClass, name, signature, (flags & 1) == 1);
    }
}
