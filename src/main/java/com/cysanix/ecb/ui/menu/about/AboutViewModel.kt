/*
 * Exposes the current calendar year and a fixed version label as strings. Each link, article,
 * rating or email request becomes an event for the navigator, which carries out the navigation.
 */
package com.cysanix.ecb.ui.menu.about

import com.belralin.icutils.utils.DisposingViewModel
import com.cysanix.ecb.common.EmailEvent
import com.cysanix.ecb.common.Navigator
import com.cysanix.ecb.common.RateUsEvent
import com.cysanix.ecb.common.ShowArticleEvent
import com.cysanix.ecb.common.ShowWebLinkEvent
import java.util.Calendar

class AboutViewModel(val navigator: Navigator) : DisposingViewModel() {
    fun getYear(): String {
        return Calendar.getInstance().get(Calendar.YEAR).toString()
    }

    fun getVersionCode(): String = "Version 201"

    fun showWebLink(url: String) {
        navigator.navigate(ShowWebLinkEvent(url))
    }

    fun showArticle(articleId: String, articleTitle: String?) {
        navigator.navigate(ShowArticleEvent(articleId, articleTitle))
    }

    fun rateUs(appUrl: String, webUrl: String?) {
        navigator.navigate(RateUsEvent(appUrl, webUrl))
    }

    fun sendEmail(emailEvent: EmailEvent) {
        // Passes the caller-built event through unchanged, unlike the other actions, which build
        // their own event.
        navigator.navigate(emailEvent)
    }
}
