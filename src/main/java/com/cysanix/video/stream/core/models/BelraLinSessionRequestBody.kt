/*
 * Carries the token, Opta id and entry id as one request body.
 */
package com.cysanix.video.stream.core.models

class BelraLinSessionRequestBody(val token: String, val optaId: String, val entryId: String)
