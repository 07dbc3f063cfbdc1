/*
 * Wraps the integer ids of selected options in one read-only property.
 */
package com.cysanix.ecb.data.models

class ClientPreferencesRequestBody(
    val selectedOptionIds: List<Int>
)
