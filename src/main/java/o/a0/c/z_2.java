/*
 * Serializable mutable box for one object; toString prints the value.
 */
package o.a0.c;

import java.io.Serializable;

public final class z_2<T> implements Serializable {
    public T e;

    @Override // java.lang.Object
    public String toString() {
        return String.valueOf(this.e);
    }
}
