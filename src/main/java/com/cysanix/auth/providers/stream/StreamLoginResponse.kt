package com.cysanix.auth.providers.stream

import com.google.gson.annotations.SerializedName

/** StreamAMG's answer to a sign-in: the session id that stands as the user's token. */
class StreamLoginResponse(@SerializedName("CurrentCustomerSessionId") val sessionId: String?)
