// Stand-in for the Blaze SDK's error enums used by BlazeResult.Error (missing from the tree).
package com.ixsafen.blazesdk.core.models

enum class ErrorDomain { WIDGET }

enum class ErrorReason { FAILED_LOADING }
