/*
 * Supplies the library's shared services, mostly as a new instance per call. The coroutine scope
 * is the exception: it is built once and kept, joining a SupervisorJob, the IO dispatcher and an
 * ErrorHandler, so a failing child is logged without cancelling its siblings.
 */
package com.pl.library.fdp.services

import app.dispatch.DispatcherProviderImpl
import app.images.PicassoImageLoader
import app.lifecycle.LifecycleServiceImpl
import app.logging.ConfigLoggingService
import app.logging.FlagLoggingService
import app.system.SystemServiceImpl
import com.pl.library.fdp.config.FdpConfig
import com.pl.library.fdp.services.concurrency.DispatcherProvider
import com.pl.library.fdp.services.images.ImageLoader
import com.pl.library.fdp.services.lifecycle.LifecycleService
import com.pl.library.fdp.services.logging.LoggingService
import com.pl.library.fdp.services.system.SystemService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * Dependency provider for shared services
 */
internal object SharedServicesModule {

  // coroutines
  private fun provideScopeErrorHandler(config: FdpConfig): ErrorHandler =
    ErrorHandler(config)

  /**
   * A new provider is made on each call, and the scope takes its io() dispatcher.
   */
  fun provideDispatcherProvider(): DispatcherProvider = DispatcherProviderImpl()

  /**
   * Stays null until the first provideFdpScope call and then holds that scope.
   */
  private var fdpScope: CoroutineScope? = null

  /**
   * Only the config from the first call reaches the error handler; later calls return the stored
   * scope and ignore their argument.
   */
  fun provideFdpScope(config: FdpConfig): CoroutineScope =
    fdpScope ?: CoroutineScope(
      SupervisorJob() + provideDispatcherProvider().io() + provideScopeErrorHandler(config)
    )
      .also { fdpScope = it }

  // logging
  fun provideInternalLoggingService(config: FdpConfig): LoggingService =
    FlagLoggingService(config, false)

  /**
   * ErrorHandler calls this on every uncaught exception.
   */
  fun provideLoggingService(config: FdpConfig): LoggingService =
    ConfigLoggingService(config)

  // images
  fun provideImageLoader(): ImageLoader = PicassoImageLoader()

  // lifecycle
  fun provideLifecycleService(): LifecycleService = LifecycleServiceImpl()

  // system state
  fun provideSystemService(): SystemService = SystemServiceImpl()

  // push notifications
  fun provideNotificationsServiceProvider(context: android.content.Context): com.pl.library.fdp.services.notification.NotificationServiceProvider =
    com.pl.library.fdp.services.notification.FcmNotificationServiceProvider(context.applicationContext)
}
