/*
 * Subclass of the AndroidX FileProvider that adds no behaviour of its own.
 */
package com.cysanix.utils.sharing

import androidx.core.content.FileProvider

class SharingFileProvider : FileProvider()
