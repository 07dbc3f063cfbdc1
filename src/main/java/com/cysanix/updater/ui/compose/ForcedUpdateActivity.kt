/*
 * Shows ForcedUpdateScreen as the Compose content of a FragmentActivity, passing the activity
 * instance itself into the composable.
 */
package com.cysanix.updater.ui.compose

import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.fragment.app.FragmentActivity

class ForcedUpdateActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            ForcedUpdateScreen(this)
        }
    }
}
