/*
 * Serializable mutable box for one long; toString prints the value.
 */
package o.a0.c;

import java.io.Serializable;

public final class y_2 implements Serializable {
    public long e;

    @Override // java.lang.Object
    public String toString() {
        return String.valueOf(this.e);
    }
}
