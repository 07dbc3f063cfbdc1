/*
 * Forwards each OkHttp logging line to the logging service built from the given config, at info
 * level.
 */
package com.pl.library.fdp.events.data

import com.pl.library.fdp.config.FdpConfig
import com.pl.library.fdp.services.SharedServicesModule

import okhttp3.logging.HttpLoggingInterceptor

class ConfigLogger(val config: FdpConfig) : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        SharedServicesModule.provideLoggingService(config).logI(message)
    }
}
