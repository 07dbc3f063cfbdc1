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
        // GET {widgetsURL}/widgets?placementId=&userIdentifier=: the placement's file, or 404.
        server.route("GET", "/widgets") { request, _ ->
            val id = request.query["placementId"].orEmpty().filter { it.isLetterOrDigit() || it == '-' }
            val file = File(File(server.dataDir, "$AREA/widgets"), "$id.json")
            if (id.isNotEmpty() && file.isFile) StubServer.Response.json(file.readText()) else StubServer.Response.notFound()
        }
    }
}
