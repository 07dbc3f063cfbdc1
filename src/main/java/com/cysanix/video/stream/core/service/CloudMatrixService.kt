package com.cysanix.video.stream.core.service

/**
 * The CloudMatrix feed API of the stream SDK (ICStreamSdk.cloudMatrixService, built from the base URL given to
 * ICStreamSdk.init). Nothing in the app calls it yet, so it declares no request.
 */
interface CloudMatrixService
