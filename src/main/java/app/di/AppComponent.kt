package app.di

import app.alerts.AlertPreferences
import app.cricket.fixtures.FixturesViewModelFactory
import app.garremex.GarreMexViewModelFactory

/**
 * The application's component, built once by com.cysanix.ecb.App; AppComponentImpl is the only implementation.
 */
interface AppComponent {
    fun fixturesComponent(): GarreMexViewModelFactory

    fun statsComponent(): FixturesViewModelFactory

    fun settingsStore(): AlertPreferences
}
