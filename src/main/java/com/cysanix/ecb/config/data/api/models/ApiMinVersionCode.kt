package com.cysanix.ecb.config.data.api.models

import ud.f_2

/**
 * Fills f_2 through the android override, so renaming that property breaks the interface.
 */
data class ApiMinVersionCode(
    override val android: Int
) : f_2
