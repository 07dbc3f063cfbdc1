/*
 * Static helpers for several unrelated jobs, kept in one object and exposed to Java through
 * @JvmStatic. addCapped and subtractCapped keep a shared AtomicLong request count up to date with
 * compare-and-set retry loops, and Long.MAX_VALUE acts as a count that never changes. The
 * reflection helpers build on each other: getCollectionElementType uses getSupertype, which uses
 * Moshi's Util to resolve generics. equalTypes and getRawType2 recurse through Type shapes. Colour
 * parsing, alpha masking, widget measurement and JSON path building stand on their own.
 */
package app.navigation2

import android.graphics.Color
import androidx.constraintlayout.widget.ConstraintLayout
import com.squareup.moshi.internal.Util
import com.dalrelia.EcbCricket.R
import com.pl.library.fdp.core.widgets.FdpWidgetResult
import com.pl.library.fdp.core.widgets.FdpWidgetView
import com.pl.library.fdp.widgets.data.entities.WidgetConfig
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import java.util.Arrays
import java.util.concurrent.atomic.AtomicLong

object CommonUtils {

    // Adds n to the requested amount, capping at Long.MAX_VALUE; returns the previous amount.
    @JvmStatic
    fun  addCapped(requested: AtomicLong, n: Long) : Long {
        // The loop retries whenever another thread changes the value between get and
        // compareAndSet. For example, current 5 and n 3 store 8 and return 5.
        while (true) {
            val current = requested.get()
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE
            }
            var update = current + n
            // An overflowing sum wraps to a negative number, so it is clamped to Long.MAX_VALUE.
            if (update < 0L) {
                update = Long.MAX_VALUE
            }
            if (requested.compareAndSet(current, update)) {
                return current
            }
        }
    }

    /**
     * Reads "rgba(r, g, b, a)" with alpha given as a fraction. "rgba(255, 0, 0, 0.5)" gives alpha
     * (0.5 * 255).toInt() = 127. A string with fewer than four parts, or a part that is not a
     * number, throws. The catch then tries Color.parseColor, for example on "#FF0000", and returns
     * default if that also fails.
     */
    @JvmStatic
    fun parseRgbaColor(rgbaString: String, default: Int): Int {
        return try {
            val rgba = rgbaString.substringAfter("(").substringBefore(")")
            val components = rgba.split(",").map { it.trim() }
            val r = components[0].toInt()
            val g = components[1].toInt()
            val b = components[2].toInt()
            val a = (components[3].toFloat() * 255).toInt()
            Color.argb(a, r, g, b)
        } catch (e: Exception){
            try {
                Color.parseColor(rgbaString)
            } catch (e: Exception){
                default
            }
        }
    }

    /**
     * Throws IllegalStateException naming the class when obj is null, and does nothing otherwise.
     */
    @JvmStatic
    fun <T> requireSet(obj: T, clazz: Class<T>) {
        if (obj == null) {
            throw IllegalStateException("${clazz.canonicalName} must be set")
        }
    }


    /**
     * Returns the first type argument of the resolved Collection supertype. For a wildcard it uses
     * the first upper bound first. A raw collection type resolves to Any (Object).
     */
    @JvmStatic
    fun getCollectionElementType(context: Type, contextClass: Class<*>): Type {
        var contextType = getSupertype(
            context,
            contextClass,
            MutableCollection::class.java
        )
        if (contextType is WildcardType) {
            contextType = contextType.upperBounds[0]
        }
        if (contextType is ParameterizedType) {
            return contextType.actualTypeArguments[0]
        }
        return Any::class.java
    }


    @JvmStatic
    fun  equalTypes(a: Type?, b: Type?): Boolean {
        // Two references to the same object are equal without further checks.
        if (a === b) return true
        if (a is Class<*>) {
            // A Class that is an array can equal a GenericArrayType whose component types match.
            // For a non-array Class the componentType is null.
            if (b is GenericArrayType) {
                return equalTypes(a.componentType, b.genericComponentType)
            }
            return a == b
        }

        if (a is ParameterizedType) {
            if (b !is ParameterizedType) return false
            val pa = a
            val pb = b as ParameterizedType

            // Moshi's own ParameterizedTypeImpl exposes its arguments through a typeArguments
            // field, so that field is read in place of actualTypeArguments.
            val aTypeArguments: kotlin.Array<Type?> =
                if (pa is Util.ParameterizedTypeImpl) pa.typeArguments else pa.actualTypeArguments
            val bTypeArguments: kotlin.Array<Type?> =
                if (pb is Util.ParameterizedTypeImpl) pb.typeArguments else pb.actualTypeArguments

            // Argument arrays are compared with element equals, not by calling equalTypes on each
            // element.
            return equalTypes(pa.ownerType, pb.ownerType)
                    && pa.rawType == pb.rawType
                    && Arrays.equals(aTypeArguments, bTypeArguments)
        }

        if (a is GenericArrayType) {
            if (b is Class<*>) {
                return equalTypes(
                    b.componentType,
                    a.genericComponentType
                )
            }
            if (b !is GenericArrayType) return false

            val ga = a
            val gb = b as GenericArrayType

            return equalTypes(
                ga.genericComponentType,
                gb.genericComponentType
            )
        }

        if (a is WildcardType) {
            if (b !is WildcardType) return false
            val wa = a
            val wb = b as WildcardType
            return (Arrays.equals(
                wa.upperBounds,
                wb.upperBounds
            )
                    && Arrays.equals(
                wa.lowerBounds,
                wb.lowerBounds
            ))
        }

        if (a is TypeVariable<*>) {
            if (b !is TypeVariable<*>) return false
            val va = a
            val vb = b as TypeVariable<*>
            // Type variables match only when they have the same declaring element and the same
            // name.
            return (va.genericDeclaration === vb.genericDeclaration
                    && va.name == vb.name)
        }

        // Unsupported type.
        return false
    }


    /**
     * Throws IllegalArgumentException if contextRawType does not extend supertype. Otherwise it
     * resolves the generic supertype against context, so type variables are replaced where context
     * supplies them.
     */
    @JvmStatic
    fun  getSupertype(context: Type, contextRawType: Class<*>, supertype: Class<*>): Type {
        if (!supertype.isAssignableFrom(contextRawType)) {
            throw IllegalArgumentException()
        }
        return Util.resolve(
            context,
            contextRawType,
            Util.getGenericSupertype(context, contextRawType, supertype)
        )
    }


    // Subtracts n from the requested amount; reports and clamps to 0 when more was produced than requested.
    @JvmStatic
    fun subtractCapped(requested: AtomicLong, n: Long): Long {
        // Unlike addCapped, this returns the new value, not the previous one.
        while (true) {
            val current = requested.get()
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE
            }
            var update = current - n
            // For example, current 5 and n 7 give -2. The error is reported to RxJavaPlugins and 0
            // is stored.
            if (update < 0) {
                io.reactivex.plugins.RxJavaPlugins.onError(IllegalStateException("More produced than requested: $update"))
                update = 0L
            }
            if (requested.compareAndSet(current, update)) {
                return update
            }
        }
    }

    @JvmStatic
    fun  nextPowerOfTwo(x: Int): Int
    {
        // Rounds up by using the bit length of x - 1. For x 5, numberOfLeadingZeros(4) is 29 and
        // the result is 1 shl 3 = 8. For x 8 the result stays 8.
        return 1 shl (32 - Integer.numberOfLeadingZeros( x - 1))
    }

    @JvmStatic
    fun rethrowFatal(t: Throwable) {
        if (t is VirtualMachineError)
            throw t
        if (t is ThreadDeath)
            throw t
        if (t is LinkageError)
            throw t
    }

    @JvmStatic
    fun withAlpha(color: Int, alpha: Int) : Int {
        // The low 24 RGB bits are kept and the alpha goes into the top byte. Color 0xFF112233 with
        // alpha 0x80 gives 0x80112233.
        val baseAlpha = alpha shl 24
        val justColor = color and 0xFFFFFF
        return justColor or baseAlpha
    }

    @JvmStatic
    fun trackWidget(widget: FdpWidgetView, result: FdpWidgetResult) {
        // Nothing is recorded unless the widget currently holds a Success result. When
        // measurementsService is null, the call is skipped.
        val config = (widget.currentResult as? FdpWidgetResult.Success)?.widgetConfig ?: return
        widget.measurementsService?.recordResultWithCheck(result) {
            // The check passes only for Promo configs whose promo layout exists and is shown on
            // screen.
            if (config is WidgetConfig.Promo) {
                widget.findViewById<ConstraintLayout>(R.id.fdp_widgetView_promo_layout)?.isShown == true
            } else {
                false
            }
        }
    }


    @JvmStatic
    fun getRawType2(type: Type?): Class<*> {
        if (type is Class<*>) {
            return type
        }

        if (type is ParameterizedType) {
            val rawType = type.rawType as Class<*>
            return rawType
        }

        if (type is GenericArrayType) {
            val componentType = type.genericComponentType
            // A zero-length array of the raw component class is created only to get its array
            // Class.
            return java.lang.reflect.Array.newInstance(getRawType2(componentType), 0).javaClass
        }

        // Type variables and wildcards reduce to Object or to the raw type of their first upper
        // bound.
        if (type is TypeVariable<*>) {
            return Any::class.java
        }

        if (type is WildcardType) {
            return getRawType2(type.upperBounds[0])
        }

        val className = type?.javaClass?.name ?: "null"
        throw IllegalArgumentException("Expected a Class, ParameterizedType, or " + "GenericArrayType, but <"+type+"> is of type " + className)
    }





    // Builds a '$'-rooted path: "[index]" for scopes 1 and 2, ".name" for scopes 3 to 5.
    @JvmStatic
    fun buildPath(
        stackSize: Int, scopes: IntArray, pathNames: Array<String?>,
        pathIndices: IntArray
    ): String {
        // Example: stackSize 2, scopes [1, 3], pathIndices [0, _], pathNames [_, "id"] gives
        // "$[0].id". Scope values other than 1 to 5 add nothing, and a null name leaves a bare
        // ".".
        val result = StringBuilder().append('$')
        for (i in 0 until stackSize) {
            when (scopes[i]) {
                1, 2 -> result.append('[').append(pathIndices[i]).append(']')
                3, 4, 5 -> {
                    result.append('.')
                    if (pathNames[i] != null) {
                        result.append(pathNames[i])
                    }
                }
            }
        }
        return result.toString()
    }
}
