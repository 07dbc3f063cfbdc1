/*
 * Reads the entry id and the optional session, live flag and content name from the launch intent,
 * and finishes at once when no entry id is present. It then hosts a player fragment built by
 * ICStreamSdk in the stream_sdk_player_fragment container. On recreation it reuses the fragment
 * the fragment manager already holds.
 */
package com.cysanix.video.stream.ui.video

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

import com.cysanix.video.stream.R
import com.cysanix.video.stream.core.ICStreamSdk

class StreamSdkPlayerActivity : AppCompatActivity() {

    /**
     * Assigned only when the ENTRY_ID extra exists; otherwise onCreate finishes before
     * initFragment reads it.
     */
    lateinit var entryId: String
    var izSession: String? = null
    var isLive = false
    var contentName: String? = null

    lateinit var fragment: StreamSdkPlayerFragment

    companion object {
        const val ENTRY_ID = "entryId"
        const val IZ_SESSION = "izSession"
        const val IS_LIVE = "isLive"
        const val CONTENT_NAME = "contentName"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.vid__activity_stream_sdk_player)

        if (intent.hasExtra(ENTRY_ID)) {
            // The !! throws if the extra key exists but holds a null string.
            entryId = intent.getStringExtra(ENTRY_ID)!!

            if (intent.hasExtra(IZ_SESSION)) {
                izSession = intent.getStringExtra(IZ_SESSION)
            }

            if (intent.hasExtra(IS_LIVE)) {
                isLive = intent.getBooleanExtra(IS_LIVE, false)
            }

            if (intent.hasExtra(CONTENT_NAME)) {
                contentName = intent.getStringExtra(CONTENT_NAME)
            }
        } else {
            finish()
            // The return keeps initFragment from reading the uninitialised entryId, which would
            // throw UninitializedPropertyAccessException.
            return
        }

        initFragment()
    }

    private fun initFragment() {
        // After a configuration change the fragment manager restores the earlier fragment, so this
        // lookup stops a second player being added.
        val existing = supportFragmentManager
            .findFragmentById(R.id.stream_sdk_player_fragment) as? StreamSdkPlayerFragment
        if (existing != null) {
            fragment = existing
            return
        }
        fragment =
            ICStreamSdk.getSdkPlayerFragment(
                entryId,
                isLive,
                izSession,
                contentName
            )

        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.add(R.id.stream_sdk_player_fragment, fragment)
        fragmentTransaction.commit()
    }
}
