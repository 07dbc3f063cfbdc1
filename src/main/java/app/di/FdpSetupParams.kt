/*
 * Pairs the application with its FDP config for setup.
 */
package app.di

import android.app.Application

class FdpSetupParams(val appContext: Application, val config: FdpConfig)
