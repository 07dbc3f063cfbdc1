package app.images;

import b.o.b.e;

import kotlin.jvm.functions.Function0;

import o.t;

/**
 * Only success reaches the caller.
 */
public final class ImageLoadCallback implements e {
    public final Function0<t> onSuccess;

    public ImageLoadCallback(Function0<t> onSuccess) {
        this.onSuccess = onSuccess;
    }

    @Override
    public void a() {
        this.onSuccess.invoke();
    }

    /**
     * Failures are dropped, so the caller gets no signal.
     */
    @Override
    public void onError(Exception exception) {
    }
}
