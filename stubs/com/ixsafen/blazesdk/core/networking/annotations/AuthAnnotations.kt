// Stand-in for the Blaze SDK's networking annotations (read by its missing auth interceptor).
package com.ixsafen.blazesdk.core.networking.annotations

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class AuthNeeded

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class AuthRefreshCall
