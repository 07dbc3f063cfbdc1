/*
 * Sorts cricket alerts by their order value, lowest first, so alert rows show in a fixed sequence.
 */
package app.notifications.settings

import com.cysanix.notification.sports.notifier.core.models.SportsNotifierCricketAlert

class AlertOrderComparator : Comparator<SportsNotifierCricketAlert> {

    override fun compare(o1: SportsNotifierCricketAlert, o2: SportsNotifierCricketAlert): Int =
            compareValues(o1.order, o2.order)
}
