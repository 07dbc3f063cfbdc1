/*
 * Runs three modules that nothing in the app opens: the CMS article and gallery, the stream video,
 * Kaltura and audio players, and the stories widget. Each is started the way a host would start
 * it, and each screen is printed with ScreenPrinter instead of being checked. After a tap, the
 * next started intent is read from the application's shadow and that activity is built, so a chain
 * of screens prints in order. Every example except the widget one needs the stub server, and the
 * stream example also signs in.
 */
package com.dalrelia.EcbCricket

import android.app.Activity
import android.app.Notification
import android.content.Intent
import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.help.idle
import app.help.waitUntil
import com.cysanix.auth.ICAuth
import com.cysanix.cms.core.ICCmsCore
import com.cysanix.cms.ui.article.CmsArticleActivity
import com.cysanix.video.stream.core.ICStreamSdk
import com.cysanix.video.stream.core.ICStreamVideo
import com.cysanix.video.stream.ui.service.StreamAudioService
import com.cysanix.video.stream.ui.video.StreamSdkPlayerActivity
import com.cysanix.video.stream.ui.video.StreamVideoActivity
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.ixsafen.blazesdk.core.delegates.BlazeWidgetDelegate
import com.ixsafen.blazesdk.core.models.BlazeResult
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel
import com.ixsafen.blazesdk.features.stories.theme.BlazeStoryTheme
import com.ixsafen.blazesdk.features.stories.widgets.grid.StoriesWidgetsGridList
import com.ixsafen.blazesdk.features.widgets.labels.BlazeDataSourceType
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetLayout
import com.kaltura.playersdk.PlayerViewController
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import viewmodel.WidgetContentSource

/**
 * One example per module that nothing in the app starts, doing only the host's part, each printing what it shows.
 * Not a test: surefire runs it only when asked for by name (see the README).
 */
@RunWith(RobolectricTestRunner::class)
class ModuleExamples {
    /**
     * openStarted reads the intents started from any screen through this application's shadow.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Prints a header with the activity's class name, then its visible view tree.
     */
    private fun show(screen: Activity) = println("== " + screen.javaClass.simpleName + "\n" + ScreenPrinter.print(screen))

    /** Opens the activity the last tap started (or says none was). */
    private fun openStarted(): Activity? = shadowOf(app).nextStartedActivity?.let { started ->
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildActivity(Class.forName(started.component!!.className) as Class<Activity>, started).setup().get().also { show(it) }
    } ?: null.also { println("== nothing started") }

    @Test
    fun cms() {
        StubServer.start()
        ICCmsCore.init(app)
        // The CMS module must be initialised first, since the repository comes from it.
        val repository = ICCmsCore.getRepository()
        // blockingGet waits for the stub server's answer, and the list is kept on the repository
        // before the article screen opens.
        repository.articles = repository.getArticles("ecb", 0, 10, null, null, null, null, null).blockingGet()
        // Opens the first article by its id through the activity's own intent builder; the !!
        // calls fail if the list is empty or the id is null.
        val article = Robolectric.buildActivity(CmsArticleActivity::class.java,
            CmsArticleActivity.newIntent(app, repository.articles.first()!!.id!!)).setup().get()
        show(article)
        // Each child of this content area is one block of the article.
        val content = article.findViewById<LinearLayout>(com.cysanix.cms.ui.R.id.ic_cms__content_area)
        val blocks = (0 until content.childCount).map { content.getChildAt(it) }
        // Web blocks are printed from the HTML last loaded into them, with every tag removed by
        // the regex so only text remains.
        blocks.filterIsInstance<WebView>().forEach { println("body: " + shadowOf(it).lastLoadDataWithBaseURL.data.replace(Regex("<[^>]*>"), "")) }
        // Taps the first button among the blocks; first() throws if the article has none.
        blocks.filterIsInstance<Button>().first().performClick()
        // The started screen is expected to hold the gallery grid read below; !! fails if the tap
        // started nothing.
        val gallery = openStarted()!!
        val grid = gallery.findViewById<RecyclerView>(com.cysanix.cms.ui.R.id.ic_cms__recycler_view)
        // Measured and laid out by hand at 1080 x 1920 so the grid has child views to tap.
        grid.measure(1080, 1920); grid.layout(0, 0, 1080, 1920)
        // Taps the second grid item; getChildAt(1) is null if fewer than two items were laid out.
        grid.getChildAt(1).performClick()
        // Prints whatever the item tap opened, or "nothing started".
        openStarted()
    }

    @Test
    fun streamVideoAndAudio() {
        StubServer.start()
        ICAuth.init()
        // Both stream modules are initialised before the token is set, as the stream tests also
        // do.
        ICStreamVideo.init(app, "club1", false, "123")
        ICStreamSdk.init(app, "http://127.0.0.1:18080/kaltura/", "conf1", "123", "http://127.0.0.1:18080/cloudmatrix/",
            "user", "key", app.getString(com.cysanix.video.stream.R.string.stream_sdk_session_base_url))
        ICAuth.setToken("user-token")
        // Stream URLs are built from the module's base URL resource, so they point wherever that
        // resource points.
        val streams = app.getString(com.cysanix.video.stream.R.string.stream_base_url)
        val video = Robolectric.buildActivity(StreamVideoActivity::class.java, Intent(app, StreamVideoActivity::class.java)
            .putExtra(StreamVideoActivity.EXTRA_STREAM_ID, "e1").putExtra(StreamVideoActivity.EXTRA_STREAM_URL, streams + "p/123/e1/a.mpd")).setup().get()
        val player = video.findViewById<StyledPlayerView>(com.cysanix.video.stream.R.id.video_player)
        // The player is created after setup returns, so it is polled before printing.
        waitUntil { player.player != null }
        show(video)
        println("plays: " + player.player!!.currentMediaItem!!.localConfiguration!!.uri)
        val sdk = Robolectric.buildActivity(StreamSdkPlayerActivity::class.java, Intent(app, StreamSdkPlayerActivity::class.java)
            .putExtra(StreamSdkPlayerActivity.ENTRY_ID, "e2").putExtra(StreamSdkPlayerActivity.CONTENT_NAME, "Highlights")).setup().get()
        val kaltura = sdk.findViewById<PlayerViewController>(com.cysanix.video.stream.R.id.stream_sdk_player)
        // The Kaltura config is likewise set only after setup, so it is awaited before it is read.
        waitUntil { kaltura.config != null }
        show(sdk)
        println("plays: entry " + kaltura.config!!.entryId + ", session " + kaltura.config!!.ks)
        // Started with no flags and start id 1, like a first start of the service.
        val audio = Robolectric.buildService(StreamAudioService::class.java,
            Intent().putExtra("url", streams + "live/a1.m3u8").putExtra("audio_id", "a1")).create().startCommand(0, 1).get()
        // Waits until the foreground notification text reads "Playing" before printing it.
        waitUntil { shadowOf(audio).lastForegroundNotification?.extras?.getString(Notification.EXTRA_TEXT) == "Playing" }
        val shown = shadowOf(audio).lastForegroundNotification.extras
        println("== StreamAudioService notification: " + shown.getString(Notification.EXTRA_TITLE) + " / " + shown.getString(Notification.EXTRA_TEXT))
    }

    @Test
    fun storiesWidget() {
        // Replaces the widget's content source with three fixed stories, so nothing is fetched.
        WidgetContentSource.load = { BlazeResult.Success(listOf(StoryModel("s1", "Day one"), StoryModel("s2", "Day two"), StoryModel("s3", "Stumps"))) }
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val grid = StoriesWidgetsGridList(host)
        // The empty delegate object keeps every default callback, and "home-grid" is the widget id
        // reported to it.
        grid.initWidget(BlazeStoryTheme(BlazeWidgetLayout(columns = 2)), BlazeDataSourceType.Labels("live"), "home-grid", object : BlazeWidgetDelegate {})
        host.setContentView(grid)
        // Lets the widget's content load finish before its list is read.
        idle()
        // single() expects exactly one RecyclerView among the widget's direct children.
        val list = (0 until grid.childCount).map { grid.getChildAt(it) }.filterIsInstance<RecyclerView>().single()
        // Laid out by hand so the story rows exist as children before printing and tapping.
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        show(host)
        // Taps the first story; the screen it starts is built and printed next.
        list.getChildAt(0).performClick()
        idle()
        openStarted()
    }
}
