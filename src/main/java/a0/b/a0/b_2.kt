package a0.b.a0

import io.reactivex.functions.Function3

/** Creates a Triple from the provided values. */
class b_2<T1, T2, T3, R> : Function3<T1, T2, T3, R> {
    /**
     * R must be Triple or a supertype; the unchecked cast fails only where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(
        t1: T1,
        t2: T2,
        t3: T3
    ): R = Triple(t1, t2, t3) as R

    companion object {

        /** A shared, typeless instance of [b_2]. */
        @Suppress("UNCHECKED_CAST")
        val a = b_2<Any?, Any?, Any?, Any?>()
    }
}
