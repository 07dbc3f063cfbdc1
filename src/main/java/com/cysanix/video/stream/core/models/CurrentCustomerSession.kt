/*
 * Reads the customer id from JSON key CustomerId; null when the key is absent.
 */
package com.cysanix.video.stream.core.models

import com.google.gson.annotations.SerializedName

class CurrentCustomerSession(@SerializedName("CustomerId") val customerId: String?)
