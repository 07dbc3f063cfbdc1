/*
 * Serializable mutable box for one double; toString prints the value.
 */
package o.a0.c;

import java.io.Serializable;

public final class w_2 implements Serializable {
    public double e;

    @Override // java.lang.Object
    public String toString() {
        return String.valueOf(this.e);
    }
}
