/*
 * Gson-parsed metadata of a content block, holding only its nullable msDuration value.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.domain.models.BridgeContentMetadata

class BridgeApiContentMetadata(override val msDuration: Long?) : BridgeContentMetadata
