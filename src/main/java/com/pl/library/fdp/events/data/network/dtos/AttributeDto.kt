/*
 * Network form of an attribute: value and type, keyed by the EventDto payload map.
 */
package com.pl.library.fdp.events.data.network.dtos

import com.pl.library.fdp.events.data.entities.AttributeType

data class AttributeDto(val value: String, val type: AttributeType)
