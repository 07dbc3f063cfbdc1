/*
 * Pairs an optional name with a required id, compared by value.
 */
package com.cysanix.bridge.core.domain.models

data class LinkedId(val name: String?, val id: String)
