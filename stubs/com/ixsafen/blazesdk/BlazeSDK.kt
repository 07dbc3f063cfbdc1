// Stand-in for the Blaze stories SDK's entry object (com.ixsafen.blazesdk.BlazeSDK), a vendor class missing from the tree.
// Only the members the com.ixsafen files call. No init/API key is set by anyone, so isProd() answers false (UAT).
package com.ixsafen.blazesdk

import android.app.Application
import android.util.Log
import com.ixsafen.blazesdk.core.managers.CachingLevel
import com.ixsafen.blazesdk.features.stories.theme.player.StoryPlayerTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

object BlazeSDK : CoroutineScope {
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main

    var application: Application? = null
        private set

    var apiKey: String = ""
    var cachingLevel: CachingLevel = CachingLevel.DEFAULT
    var globalStoryAppearanceTheme: StoryPlayerTheme? = null
    var globalThrowableCatcher: (Throwable, String?) -> Unit = { e, message -> Log.e("BlazeSDK", message ?: e.toString(), e) }

    fun setApplication(app: Application) {
        application = app
    }

    fun isProd(): Boolean = false
}
