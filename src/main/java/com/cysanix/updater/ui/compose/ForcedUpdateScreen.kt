/*
 * A composable that embeds an inflated view layout through AndroidView and wires its single button
 * to open the store listing for the running app.
 */
package com.cysanix.updater.ui.compose

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.widget.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.dalrelia.EcbCricket.R

/**
 * The forced-update screen: says this version is no longer supported and offers one way on, the app's store page.
 */
@Composable
fun ForcedUpdateScreen(activity: Activity) {
    // The factory runs once, when the view is first created; with no update block, nothing here
    // changes after that.
    AndroidView({ context ->
        LayoutInflater.from(context).inflate(R.layout.forced_update_screen, null).apply {
            findViewById<Button>(R.id.forced_update_button).setOnClickListener {
                // The listing is looked up by the running package's name.
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
            }
        }
    }, modifier = Modifier)
}
