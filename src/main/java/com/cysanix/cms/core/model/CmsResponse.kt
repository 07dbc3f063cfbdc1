/*
 * Holds a CMS reply: a nullable status string and its non-null CmsData payload.
 */
package com.cysanix.cms.core.model

class CmsResponse(val status: String?, val data: CmsData)
