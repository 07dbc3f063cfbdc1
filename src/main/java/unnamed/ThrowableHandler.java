package unnamed;

/**
 * Error mapper selected by id. Every id consumes the Throwable and returns o.v.l.e, so the stream
 * continues with that value instead of failing.
 */
public final class ThrowableHandler<T, R> implements a0.b.w.f {
    public static final ThrowableHandler LOGGED_EMPTY_ON_ERROR = new ThrowableHandler<>(0);
    public static final ThrowableHandler EMPTY_ON_ERROR = new ThrowableHandler<>(1);
    public static final ThrowableHandler EMPTY_ON_ERROR_SECOND = new ThrowableHandler<>(2);
    public static final ThrowableHandler EMPTY_ON_ERROR_THIRD = new ThrowableHandler<>(3);
    public static final ThrowableHandler EMPTY_ON_ERROR_FOURTH = new ThrowableHandler<>(4);
    public static final ThrowableHandler EMPTY_ON_ERROR_FIFTH = new ThrowableHandler<>(5);
    public static final ThrowableHandler LOGGED_EMPTY_ON_ERROR_SECOND = new ThrowableHandler<>(6);

    public final int id;

    public ThrowableHandler(int id) {
        this.id = id;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.id) {
            // Ids 0 and 6 also pass the Throwable to g0.a.a.d.c before returning.
            case 0:
                Throwable th = (Throwable) obj;
                o.a0.c.j.e(th, "it");
                g0.a.a.d.c(th);
                return o.v.l.e;
            // Ids 1 to 5 behave identically and record nothing.
            case 1:
                o.a0.c.j.e((Throwable) obj, "it");
                return o.v.l.e;
            case 2:
                o.a0.c.j.e((Throwable) obj, "it");
                return o.v.l.e;
            case 3:
                o.a0.c.j.e((Throwable) obj, "it");
                return o.v.l.e;
            case 4:
                o.a0.c.j.e((Throwable) obj, "it");
                return o.v.l.e;
            case 5:
                o.a0.c.j.e((Throwable) obj, "it");
                return o.v.l.e;
            case 6:
                Throwable th2 = (Throwable) obj;
                o.a0.c.j.e(th2, "it");
                g0.a.a.d.c(th2);
                return o.v.l.e;
            // Ids outside 0 to 6 throw a NullPointerException.
            default:
                throw null;
        }
    }
}
