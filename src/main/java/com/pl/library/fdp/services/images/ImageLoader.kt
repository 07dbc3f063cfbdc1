package com.pl.library.fdp.services.images

import android.net.Uri
import android.widget.ImageView

/**
 * Handles loading images from their URI
 */
interface ImageLoader {
  /**
   * Only success is reported back. Callers get no signal on failure.
   */
  fun loadImage(view: ImageView, uri: Uri, width: Int, height: Int, onSuccess: () -> Unit)
}
