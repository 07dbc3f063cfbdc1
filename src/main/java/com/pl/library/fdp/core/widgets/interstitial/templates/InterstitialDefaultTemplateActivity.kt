/*
 * Interstitial activity whose result comes from a static companion field that the manager writes
 * before starting it; the result is null if the activity is started any other way.
 */
package com.pl.library.fdp.core.widgets.interstitial.templates

import android.view.View
import com.pl.library.fdp.core.widgets.FdpWidgetResult
import com.pl.library.fdp.core.widgets.interstitial.InterstitialTemplateActivityBase

class InterstitialDefaultTemplateActivity : InterstitialTemplateActivityBase() {

    override val result: FdpWidgetResult.Success?
        get() = Companion.result

    lateinit var templateView: View

    companion object {
        // Set by the manager right before this activity is started
        var result: FdpWidgetResult.Success? = null
    }

}
