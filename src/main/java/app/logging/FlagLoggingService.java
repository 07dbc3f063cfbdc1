/*
 * Writes verbose, info and error messages under one fixed tag through android.util.Log, gated by
 * both the config's logging setting and a constructor flag. The flag can only turn logging off: it
 * never enables logging when the config disables it. The combined answer is computed once, on
 * first use, and then kept.
 */
package app.logging;

import android.util.Log;

import com.pl.library.fdp.config.FdpConfig;
import com.pl.library.fdp.services.logging.LoggingService;

import kotlin.jvm.functions.Function0;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Lambda;

public final class FlagLoggingService implements LoggingService {
    public final FdpConfig config;
    // evaluated on first use
    public final Lazy<Boolean> enabledLazy$delegate = LazyKt.lazy(new EnabledCheck());
    /**
     * This is a constructor-supplied switch; because of the lazy delegate it is read at most once,
     * on the first use.
     */
    public final boolean enabled;

    public FlagLoggingService(FdpConfig config, boolean enabled) {
        this.config = config;
        this.enabled = enabled;
    }

    public final boolean isEnabled() {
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

    final class EnabledCheck extends Lambda<Boolean> implements Function0<Boolean> {
        EnabledCheck() {
            super(0);
        }

        @Override
        public Boolean invoke() {
            // The && operator reads the config first and checks the flag only when the config
            // allows logging. For example, config true with the flag false logs nothing, and
            // config false logs nothing whatever the flag is.
            return config.isLoggingEnabled() && enabled;
        }
    }
}
