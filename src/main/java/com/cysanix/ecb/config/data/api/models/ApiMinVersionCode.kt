package com.cysanix.ecb.config.data.api.models

import com.cysanix.ecb.config.MinVersionCode

/**
 * Fills MinVersionCode through the android override, so renaming that property breaks the interface.
 */
data class ApiMinVersionCode(
    override val android: Int
) : MinVersionCode
