/*
 * Immutable pairing of a filter option id with its checked state.
 */
package com.cysanix.ecb.data.models

data class SelectedFixtureFilter(val id: String, val isChecked: Boolean)
