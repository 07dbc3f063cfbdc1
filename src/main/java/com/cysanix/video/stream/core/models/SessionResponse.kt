/*
 * Gson model of a session check: a status, an optional KSession token and an optional customer
 * session.
 */
package com.cysanix.video.stream.core.models

import com.google.gson.annotations.SerializedName

class SessionResponse(@SerializedName("Status") val status: Status,
                      @SerializedName("KSession") val kSession: String?,
                      @SerializedName("CurrentCustomerSession") val currentCustomerSession: CurrentCustomerSession?) {

    /**
     * Gson maps each numeric JSON value to a constant; only "-1" maps to GRANTED.
     */
    enum class Status {
        @SerializedName("-1") GRANTED,
        @SerializedName("0") NO_ACTIVE_SESSION,
        @SerializedName("1") NO_SUBSCRIPTION,
        @SerializedName("2") NO_ENTITLEMENT,
        @SerializedName("3") BLOCKED,
        @SerializedName("4") TOO_MANY_LOGINS;
    }

}
