/*
 * Activity whose Content override renders the composable it is given inside BridgeTheme.
 */
package com.cysanix.ecb.ui.bridge

import androidx.compose.runtime.Composable
import basecompose.BaseComposeActivity
import bridgeui.BridgeTheme

class BridgeGalleryPreviewActivity : BaseComposeActivity() {
    @Composable
    override fun Content(content: @Composable () -> Unit) {
        BridgeTheme {
            content()
        }
    }
}
