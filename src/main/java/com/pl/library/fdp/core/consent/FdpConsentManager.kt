package com.pl.library.fdp.core.consent

enum class FdpConsentManager() {
    /**
     * The builder stores the ordinal, so keep the order: OptIn is 0, TCF is 1.
     */
    OptIn,

    /**
     * IAB Transparency and Consent Framework
     */
    TCF
}
