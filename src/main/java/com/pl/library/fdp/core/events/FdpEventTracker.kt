package com.pl.library.fdp.core.events

/**
 * The collection of functions for tracking events
 */
interface FdpEventTracker {

    /**
     * Call this method to track screen views
     * @param screenName The name of the viewed screen
     * @param attributes Similar to #trackEvent any additional key-value pairs which can give more detailed information
     */
    fun trackScreenView(screenName: String, attributes: Map<String, FdpEventAttribute<*>> = mapOf())

    /**
     * Track an event with an arbitrary label, and specify one or more optional additional pieces of information (A.K.A. custom dimensions)
     * @param label The label for this event e.g. "Purchase complete"
     * @param attributes Any additional key-value pairs which can give more detailed information
     */
    fun trackEvent(label: String, attributes: Map<String, FdpEventAttribute<*>> = mapOf())

    /**
     * Track a share event with the FDP, and specify one or more optional additional pieces of information (A.K.A. custom dimensions)
     *
     * @param attributes Any additional key-value pairs which can give more detailed information
     */
    fun trackShare(attributes: Map<String, FdpEventAttribute<*>> = mapOf())

    /**
     *  You should call this function when the consent from the users changes, for example from your consent manager UI.
     *
     *  @param consentGranted whether consent has been granted
     */
    fun updateConsent(consentGranted: Boolean)

    /**
     * Updates the currently known user identity
     */
    fun setUserIdentity(ssoId: String, ssoProvider: String)

    /**
     * Removes the currently known user identity (if required, i.e. if the fan logs out)
     */
    fun removeUserIdentity()
}
