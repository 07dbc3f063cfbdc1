package com.pl.library.fdp.installation.data.entities

/**
 * Basic installation type
 * @property installationId The ID of this installation
 */
data class Installation(val installationId: String)
