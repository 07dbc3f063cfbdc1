/*
 * Moshi qualifier that marks colour strings for HexMoshiAdapter. Moshi finds qualifiers by
 * reflection, so it needs runtime retention.
 */
package com.pl.library.fdp.data

import com.squareup.moshi.JsonQualifier

@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class HexColor
