// Stand-in for the Brightcove SDK's cast plugin (cast.plugin.CastPlugin). The decompiled plugin in
// src/main/java/cast/plugin stays out of the build: it runs on the ExoPlayer cast extension (CastPlayer) and
// CastController, which no registry here serves. The player activity builds it only when
// BrightcoveConfig.initialized is true (App sets it once CastContext starts); this stand-in casts nothing and emits nothing.
// Only the members the app calls.
package cast.plugin

import android.content.Context
import com.brightcove.player.event.EventEmitter

class CastPlugin(val config: PluginConfig) {

    class PluginConfig(val emitter: EventEmitter?, val context: Context) {
        var autoPlay = true
        var controlsEnabled = false
    }

    companion object {
        @JvmField
        val TAG: String = CastPlugin::class.java.simpleName
    }
}
