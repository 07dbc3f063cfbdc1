/*
 * Tag data holder whose type is recomputed by TagUtils on every read.
 */
package com.cysanix.notification.tags.core.data.models

import tags.Tag
import tags.TagType
import tagtypes.TagUtils

data class EntityTag(
    override val name: String,
    override val value: Any,
    override val expiry: String?
) : Tag {

    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    override val type: TagType
        get() = TagUtils.typeOf(this)
}
