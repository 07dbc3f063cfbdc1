/*
 * Adapts a Kotlin no-argument function to Picasso's Callback, so the function runs when a load
 * succeeds; onError does nothing, so a failed load reaches no caller.
 */
package app.images;

import com.squareup.picasso.Callback;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ImageLoadCallback implements Callback {
    public final Function0<Unit> onSuccess;

    public ImageLoadCallback(Function0<Unit> onSuccess) {
        this.onSuccess = onSuccess;
    }

    @Override
    public void onSuccess() {
        this.onSuccess.invoke();
    }

    @Override
    public void onError(Exception exception) {
    }
}
