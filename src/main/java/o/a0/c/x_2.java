/*
 * Serializable mutable box for one int; toString prints the value.
 */
package o.a0.c;

import java.io.Serializable;

public final class x_2 implements Serializable {
    public int e;

    @Override // java.lang.Object
    public String toString() {
        return String.valueOf(this.e);
    }
}
