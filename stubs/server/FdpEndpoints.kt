// Stand-in for the Fan Data Platform backends (events/consents API and widgets API) that the app's
// com.pl.library.fdp code calls: stores what is POSTed, serves widget placements from stubs/data/fdp/widgets/.
package stubs.server

import java.io.File

object FdpEndpoints : Endpoints {

    const val AREA = "fdp"

    /** Everything the app posted to [path], oldest first (one JSON body per entry). */
    fun posted(server: StubServer, path: String): List<String> =
        server.store[AREA + path]?.split("\n")?.filter { it.isNotEmpty() }.orEmpty()

    private fun keep(server: StubServer, path: String, body: String) {
        server.store.merge(AREA + path, body.replace("\n", "") + "\n") { old, new -> old + new }
    }

    override fun register(server: StubServer) {
        // POST {eventsURL}/events (EventDigestDto) and /consents (ConsentDto): stored, answered 200.
        for (path in listOf("/events", "/consents", "/push-notification-tokens")) {
            server.route("POST", path) { request, _ -> keep(server, path, request.body); StubServer.Response.json("{}") }
        }
        // DELETE /push-notification-tokens/{fcmToken}: removes that token's registration.
        server.route("DELETE", "/push-notification-tokens/([^/]+)") { _, match ->
            val token = match.groupValues[1]
            server.store.computeIfPresent("$AREA/push-notification-tokens") { _, all ->
                all.split("\n").filter { it.isNotEmpty() && !it.contains("\"$token\"") }.joinToString("") { it + "\n" }
            }
            StubServer.Response.json("{}")
        }
        // POST {fanscore auth}/token (form grant_type, client_id, device_id...): the form is kept; answers a JWT bearer
        // token, with a refresh token unless the grant is anonymous.
        server.route("POST", "/fanscore/token") { request, _ ->
            keep(server, "/fanscore/token", request.body)
            val form = StubServer.parseQuery(request.body)
            val part = { json: String -> java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(json.toByteArray()) }
            val jwt = part("""{"alg":"none"}""") + "." + part("""{"sub":"${form["device_id"]}","grant":"${form["grant_type"]}"}""") + ".stub"
            val refresh = if (form["grant_type"] == "anonymous") "" else ""","refresh_token":"refresh-${form["device_id"]}""""
            StubServer.Response.json("""{"access_token":"$jwt","expires_in":3600$refresh}""")
        }
        // POST {analytics}/v1/{clientId}/events (ICAnalytics ApiEvents): the body is kept under /v1/{clientId}/events, answered 200.
        server.route("POST", "/v1/([^/]+)/events") { request, match ->
            keep(server, "/v1/${match.groupValues[1]}/events", request.body)
            StubServer.Response.json("{}")
        }
        // GET {widgetsURL}/widgets?placementId=&userIdentifier=: the placement's file, or 404.
        server.route("GET", "/widgets") { request, _ ->
            val id = request.query["placementId"].orEmpty().filter { it.isLetterOrDigit() || it == '-' }
            val file = File(File(server.dataDir, "$AREA/widgets"), "$id.json")
            if (id.isNotEmpty() && file.isFile) StubServer.Response.json(file.readText()) else StubServer.Response.notFound()
        }
    }
}
