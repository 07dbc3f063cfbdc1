// Stand-in for the Blaze SDK's CachingLevel enum (vendor class missing from the tree); only the value the code uses.
package com.ixsafen.blazesdk.core.managers

enum class CachingLevel { DEFAULT }
