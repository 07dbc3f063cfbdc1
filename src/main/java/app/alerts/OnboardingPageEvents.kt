package app.alerts

/**
 * The old onboarding's page events (com.cysanix.ecb.common.Welcome / Notifications, missing from the tree): on the
 * NavigationEventBus they turn OnboardingActivity to its welcome or notifications page.
 */
object Welcome : NavigationEvent()

object Notifications : NavigationEvent()
