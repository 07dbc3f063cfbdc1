package com.cysanix.bridge.core.data

/**
 * Gson envelope of the campaign service: the payload sits under "data".
 */
class BridgeApiNetworkResponse<T>(val data: T)
