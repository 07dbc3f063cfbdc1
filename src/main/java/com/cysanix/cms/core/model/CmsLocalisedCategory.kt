/*
 * A category with default text, plus per-language texts in i18n, each tagged by lang.
 */
package com.cysanix.cms.core.model

class CmsLocalisedCategory(val id: String? = null, val text: String? = null, val i18n: List<CmsCategoryText>? = null)

class CmsCategoryText(val lang: String? = null, val text: String? = null)
