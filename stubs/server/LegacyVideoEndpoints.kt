// The legacy video module's endpoints of the local replacement server (com.cysanix.video, StreamAMG proxy):
// POST /stream/v1/session {token, optaId, entryId} opens a playback session for the entry and answers its Kaltura
// session (ks); as the real proxy does, a request without a signed-in user's token is refused (403, "Insufficient
// viewing permissions", which the app reads as no subscription).
package stubs.server

import org.json.JSONObject

object LegacyVideoEndpoints : Endpoints {
    override fun register(server: StubServer) {
        server.route("POST", "/stream/v1/session") { request, _ ->
            val body = JSONObject(request.body.ifEmpty { "{}" })
            val token = body.optString("token")
            if (token.isEmpty()) {
                StubServer.Response(403, """{"status":"error","message":"Insufficient viewing permissions"}""")
            } else {
                StubServer.Response.json(JSONObject().put("status", "success")
                    .put("data", "ks-" + body.optString("entryId") + "-" + token.hashCode().toUInt()).toString())
            }
        }
    }
}
