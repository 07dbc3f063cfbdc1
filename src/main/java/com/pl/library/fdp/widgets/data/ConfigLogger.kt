/*
 * Forwards each HTTP logging interceptor line to the logging service looked up from the config on
 * every call, at info level.
 */
package com.pl.library.fdp.widgets.data

import com.pl.library.fdp.config.FdpConfig
import com.pl.library.fdp.services.SharedServicesModule
import okhttp3.logging.HttpLoggingInterceptor

internal class ConfigLogger(private val config: FdpConfig) : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        SharedServicesModule.provideLoggingService(config).logI(message)
    }
}
