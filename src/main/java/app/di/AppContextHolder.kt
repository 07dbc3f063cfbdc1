/*
 * Holds the Application so that providers can read string resources from it.
 */
package app.di

import android.app.Application

class AppContextHolder(val appContext: Application)
