/*
 * HomeState that carries address resources, optional removed addresses (which default to null),
 * and a subject.
 */
package app.alerts

import app.core.StringResource

class SubscribeAddresses(
    val addresses: List<StringResource>,
    val removedAddresses: List<StringResource>? = null,
    val subject: StringResource
) : HomeState()
