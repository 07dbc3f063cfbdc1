/*
 * Holds the process-wide settings for the Brightcove module. Reading clientId or brightcoveService
 * before init throws an UninitializedPropertyAccessException.
 */
package com.cysanix.video.brightcove.core

import android.app.Application

import com.cysanix.network.core.ICNetwork
import com.cysanix.video.brightcove.R
import com.cysanix.video.brightcove.core.service.BrightcoveService

object ICBrightcoveVideo {

    internal lateinit var app: Application
    internal lateinit var clientId: String

    /**
     * Built on first access from the app's base-URL resource and then reused, so a later init call
     * does not rebuild it.
     */
    internal val brightcoveService: BrightcoveService by lazy {
        ICNetwork.getService(app.getString(R.string.brighcove_base_url), BrightcoveService::class.java)
    }

    fun init(app: Application, clientId: String) {
        this.app = app
        this.clientId = clientId
    }

}
