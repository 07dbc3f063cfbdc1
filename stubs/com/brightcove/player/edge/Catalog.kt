// Stand-in for the Brightcove Player SDK's catalog (com.brightcove.player.edge: Catalog, Catalog.Builder, VideoListener,
// CatalogError; not served here). Like the SDK, findVideoByID asks the Playback API for the video
// (GET {brightcove_playback_base_url}playback/v1/accounts/{accountId}/videos/{videoId}, policy key in the Accept
// header) and answers on the main thread: onVideo with the video, or onError with the API's error list.
// Only the members the app calls.
package com.brightcove.player.edge

import android.os.Handler
import android.os.Looper
import com.brightcove.player.event.EventEmitter
import com.brightcove.player.model.Video
import com.dalrelia.EcbCricket.R
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONArray
import org.json.JSONObject

class CatalogError(val catalogErrorCode: String?, val catalogErrorSubcode: String?, val message: String?)

abstract class VideoListener {
    abstract fun onVideo(video: Video)

    open fun onError(errors: List<CatalogError>) {}
}

class Catalog private constructor(
    private val emitter: EventEmitter,
    private val accountId: String,
    private val policy: String?
) {
    class Builder(private val emitter: EventEmitter, private val accountId: String) {
        private var policy: String? = null

        fun setPolicy(policy: String): Builder = apply { this.policy = policy }

        fun build(): Catalog = Catalog(emitter, accountId, policy)
    }

    fun findVideoByID(videoId: String, listener: VideoListener) {
        val baseUrl = emitter.context.getString(R.string.brightcove_playback_base_url)
        val main = Handler(Looper.getMainLooper())
        Thread {
            val answer: () -> Unit = try {
                val connection = URL("${baseUrl}playback/v1/accounts/$accountId/videos/$videoId")
                    .openConnection() as HttpURLConnection
                connection.setRequestProperty("Accept", "application/json;pk=$policy")
                val ok = connection.responseCode in 200..299
                val text = (if (ok) connection.inputStream else connection.errorStream)
                    ?.bufferedReader()?.use { it.readText() }.orEmpty()
                if (ok) {
                    val json = JSONObject(text)
                    // Only id, name and duration are read from the response and the rest of the
                    // JSON is dropped, whereas the Brightcove SDK builds its Video from the whole
                    // Playback API answer, sources included.
                    val video = Video(json.getString("id"), json.optString("name", null), json.optInt("duration"));
                    { listener.onVideo(video) }
                } else {
                    val errors = parseErrors(text);
                    { listener.onError(errors) }
                }
            } catch (e: Exception) {
                val errors = listOf(CatalogError("CLIENT_ERROR", null, e.message));
                { listener.onError(errors) }
            }
            main.post(answer)
        }.start()
    }

    private fun parseErrors(text: String): List<CatalogError> = try {
        val array = JSONArray(text)
        (0 until array.length()).map { index ->
            array.getJSONObject(index).let {
                CatalogError(it.optString("error_code", null), it.optString("error_subcode", null), it.optString("message", null))
            }
        }
    } catch (e: Exception) {
        listOf(CatalogError("SERVER_ERROR", null, text))
    }
}
