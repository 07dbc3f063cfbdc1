/*
 * Seven shared instances with ids 0 to 6 let callers pick a handler without allocating one, and
 * the LOGGED constants are the ones that also log.
 */
package unnamed;

/**
 * Error mapper selected by id. Every id consumes the Throwable and returns an empty list, so the stream
 * continues with that value instead of failing.
 */
public final class ThrowableHandler<T, R> implements io.reactivex.functions.Function<Object, Object> {
    public static final ThrowableHandler LOGGED_EMPTY_ON_ERROR = new ThrowableHandler<>(0);
    public static final ThrowableHandler EMPTY_ON_ERROR = new ThrowableHandler<>(1);
    public static final ThrowableHandler EMPTY_ON_ERROR_SECOND = new ThrowableHandler<>(2);
    public static final ThrowableHandler EMPTY_ON_ERROR_THIRD = new ThrowableHandler<>(3);
    public static final ThrowableHandler EMPTY_ON_ERROR_FOURTH = new ThrowableHandler<>(4);
    public static final ThrowableHandler EMPTY_ON_ERROR_FIFTH = new ThrowableHandler<>(5);
    public static final ThrowableHandler LOGGED_EMPTY_ON_ERROR_SECOND = new ThrowableHandler<>(6);

    public final int id;

    /**
     * The constructor is public, but only ids 0 to 6 are handled, so an instance built with any
     * other id throws NullPointerException on its first apply.
     */
    public ThrowableHandler(int id) {
        this.id = id;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.id) {
            // Ids 0 and 6 also pass the Throwable to Timber.e before returning.
            case 0:
                Throwable th = (Throwable) obj;
                // A null input is rejected by the Kotlin null check before logging.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(th, "it");
                timber.log.Timber.e(th);
                // EmptyList.INSTANCE is Kotlin's shared read-only empty list, so every call
                // returns the same object and downstream code must not try to add to it.
                return kotlin.collections.EmptyList.INSTANCE;
            case 1:
                // Ids 1 to 5 cast and null-check the input, then drop it without logging, and an
                // input that is not a Throwable fails the cast.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Throwable) obj, "it");
                return kotlin.collections.EmptyList.INSTANCE;
            case 2:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Throwable) obj, "it");
                return kotlin.collections.EmptyList.INSTANCE;
            case 3:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Throwable) obj, "it");
                return kotlin.collections.EmptyList.INSTANCE;
            case 4:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Throwable) obj, "it");
                return kotlin.collections.EmptyList.INSTANCE;
            case 5:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Throwable) obj, "it");
                return kotlin.collections.EmptyList.INSTANCE;
            case 6:
                Throwable th2 = (Throwable) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(th2, "it");
                timber.log.Timber.e(th2);
                return kotlin.collections.EmptyList.INSTANCE;
            default:
                throw null;
        }
    }
}
