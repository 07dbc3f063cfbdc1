// The legacy video module's endpoints of the local replacement server (com.cysanix.video, StreamAMG proxy):
// POST /stream/v1/session {token, optaId, entryId} opens a playback session for the entry and answers its Kaltura
// session (ks); as the real proxy does, a request without a signed-in user's token is refused (403, "Insufficient
// viewing permissions", which the app reads as no subscription).
// GET /stream-drm/v1/stats?userAgent&player&heatmap&currentTime answers whether the viewer (heatmap = the Base64
// customer id) is blacklisted, from stubs/data/video/stream_stats.json.
// GET /stream-session/v1/session/ksession?entryid&apijwttoken|apisessionid (the stream SDK's session service) answers
// a Kaltura session and the customer id for a signed-in user's token, and "no active session" (Status 0) without one.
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
        server.route("GET", "/stream-drm/v1/stats") { request, _ ->
            val customer = String(java.util.Base64.getMimeDecoder().decode(request.query["heatmap"].orEmpty()))
            val blacklisted = JSONObject(server.data("video", "stream_stats.json")).getJSONArray("blacklistedCustomers")
            val listed = (0 until blacklisted.length()).any { blacklisted.getString(it) == customer }
            StubServer.Response.json(JSONObject().put("blacklisted", listed).toString())
        }
        server.route("GET", "/stream-session/v1/session/ksession") { request, _ ->
            val token = request.query["apijwttoken"] ?: request.query["apisessionid"]
            if (token.isNullOrEmpty()) {
                StubServer.Response.json("""{"Status":"0","KSession":null,"CurrentCustomerSession":null}""")
            } else {
                val customer = "customer-" + token.hashCode().toUInt()
                StubServer.Response.json(JSONObject().put("Status", "-1")
                    .put("KSession", "ks-" + request.query["entryid"] + "-" + token.hashCode().toUInt())
                    .put("CurrentCustomerSession", JSONObject().put("CustomerId", customer)).toString())
            }
        }
    }
}
