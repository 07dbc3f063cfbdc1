/*
 * Holds the BarModel that BarService's getBarData call parses out of the response's data field.
 */
package com.cysanix.fs.bar.core.network.model

class BarResponse(val data: BarModel)
