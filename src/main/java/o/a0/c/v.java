/*
 * Serializable mutable box for one boolean; toString prints the value.
 */
package o.a0.c;

import java.io.Serializable;

public final class v implements Serializable {
    public boolean e;

    @Override // java.lang.Object
    public String toString() {
        return String.valueOf(this.e);
    }
}
