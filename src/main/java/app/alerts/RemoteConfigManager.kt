package app.alerts

/**
 * The app's handle on remote configuration, passed to FixturesViewModel; the values themselves are read
 * through FirebaseRemoteConfig.
 */
object RemoteConfigManager
