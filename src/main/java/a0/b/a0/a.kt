package a0.b.a0

import io.reactivex.functions.BiFunction

/** Creates a Pair from the provided values. */
class a<T1, T2, R> : BiFunction<T1, T2, R> {
    /**
     * The Pair is cast to R without a check, so a non-Pair R fails only where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(
        t: T1,
        u: T2
    ): R = (t to u) as R

    companion object {

        /** A shared, typeless instance of [a]. */
        @Suppress("UNCHECKED_CAST")
        val a = a0.b.a0.a<Any?, Any?, Any?>()
    }
}
