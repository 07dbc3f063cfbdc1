/*
 * Writes verbose, info and error messages under one fixed tag through android.util.Log, and only
 * while the config reports logging as enabled. The lazy delegate reads the config on the first log
 * or isEnabled call and keeps the answer, so later changes to the config are not picked up by this
 * object.
 */
package app.logging;

import android.util.Log;

import com.pl.library.fdp.config.FdpConfig;
import com.pl.library.fdp.services.logging.LoggingService;

import kotlin.jvm.functions.Function0;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Lambda;

public final class ConfigLoggingService implements LoggingService {
    public final FdpConfig config;
    // evaluated on first use
    public final Lazy<Boolean> enabledLazy$delegate = LazyKt.lazy(new EnabledCheck());

    public ConfigLoggingService(FdpConfig config) {
        this.config = config;
    }

    public final boolean isEnabled() {
        // getValue runs EnabledCheck only on the first call; kotlin's lazy defaults to
        // synchronized mode, so concurrent first calls still read the config once.
        return ((Boolean) this.enabledLazy$delegate.getValue()).booleanValue();
    }

    @Override
    public void logV(String message) {
        if (isEnabled()) {
            Log.v("FanDataPlatform", message);
        }
    }

    @Override
    public void logI(String message) {
        if (isEnabled()) {
            Log.i("FanDataPlatform", message);
        }
    }

    @Override
    public void logE(String message, Throwable throwable) {
        if (isEnabled()) {
            Log.e("FanDataPlatform", message, throwable);
        }
    }

    /**
     * This is an inner class so that invoke can read the outer config field. The field initializer
     * creates it before the constructor assigns config, but it is invoked only later, on first
     * use.
     */
    final class EnabledCheck extends Lambda<Boolean> implements Function0<Boolean> {
        EnabledCheck() {
            super(0);
        }

        @Override
        public Boolean invoke() {
            return config.isLoggingEnabled();
        }
    }
}
