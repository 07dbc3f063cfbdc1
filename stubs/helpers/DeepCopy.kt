// Stand-in for the Blaze SDK's deepCopy helper (helpers.deepCopy), missing from the tree: a copy through a Parcel,
// so nested theme objects are new instances (and not yet converted to px).
package helpers

import android.os.Parcel
import android.os.Parcelable

@Suppress("UNCHECKED_CAST", "DEPRECATION")
fun <T : Parcelable> T.deepCopy(): T {
    val parcel = Parcel.obtain()
    try {
        parcel.writeParcelable(this, 0)
        parcel.setDataPosition(0)
        return parcel.readParcelable<T>(this.javaClass.classLoader) as T
    } finally {
        parcel.recycle()
    }
}
