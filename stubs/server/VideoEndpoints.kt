// The video endpoints of the local replacement server: the Brightcove Playback API the player's catalog asks
// (GET /brightcove/playback/v1/accounts/{accountId}/videos/{videoId}), served from stubs/data/video/brightcove_videos.json.
// As the real API does, a request without a policy key is refused (401), an unknown id is 404, and a video blocked
// in the viewer's region answers 403 with the CLIENT_GEO error subcode. (The video lists are the content server's
// v2/articles, filtered by category, linked ids and tags.)
package stubs.server

import org.json.JSONArray

object VideoEndpoints : Endpoints {
    override fun register(server: StubServer) {
        server.route("GET", "/brightcove/playback/v1/accounts/([^/]+)/videos/([^/]+)") { request, match ->
            if (!request.headers["accept"].orEmpty().contains("pk=")) {
                return@route StubServer.Response(401, error("INVALID_POLICY_KEY", null, "Request policy key is missing or invalid"))
            }
            val videos = JSONArray(server.data("video", "brightcove_videos.json"))
            val video = (0 until videos.length()).map { videos.getJSONObject(it) }
                .firstOrNull { it.getString("id") == match.groupValues[2] }
            when {
                video == null -> StubServer.Response(404, error("RESOURCE_NOT_FOUND", null, "The designated resource was not found."))
                // Blocking follows the data file's geo_blocked flag, not the viewer's location as
                // in the Brightcove Playback API, and success carries only id, name, duration and
                // account_id, without the real object's sources.
                video.optBoolean("geo_blocked") ->
                    StubServer.Response(403, error("ACCESS_DENIED", "CLIENT_GEO", "Access to this resource is forbidden by access policy."))
                else -> StubServer.Response.json(
                    """{"id":"${video.getString("id")}","name":${JSONArray().put(video.getString("name")).toString().removeSurrounding("[", "]")},""" +
                        """"duration":${video.getLong("duration")},"account_id":"${match.groupValues[1]}"}"""
                )
            }
        }
    }

    private fun error(code: String, subcode: String?, message: String): String =
        """[{"error_code":"$code",${subcode?.let { "\"error_subcode\":\"$it\"," } ?: ""}"message":"$message"}]"""
}
