/*
 * Device and session identifiers shared by consent and event digest payloads; identity defaults to
 * null.
 */
package com.pl.library.fdp.events.data.network.dtos

import com.pl.library.fdp.identity.data.entities.Identity

data class MetadataDto(val deviceIdentifier: String, val sessionId: String, val identity: Identity? = null)
