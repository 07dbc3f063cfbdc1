// Stand-in for the app's HTTP backends (content, polls, cricket feeds, preferences, data-platform events,
// consents and widgets, video lists), which can't be reached from here: one small local server on this machine.
// Each area's endpoints sit in their own file (an Endpoints object listed in AREAS); they serve the JSON files
// under stubs/data/<area>/ and do the real work (filter, page, store what is PUT or POSTed, count votes).
// The app's base-URL settings (string resources) point at http://127.0.0.1:18080/.
package stubs.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap

interface Endpoints {
    fun register(server: StubServer)
}

class StubServer private constructor(val dataDir: File) {

    class Request(
        val method: String,
        val path: String,
        val query: Map<String, String>,
        val headers: Map<String, String>,
        val body: String
    )

    class Response(val status: Int, val body: String, val contentType: String = "application/json", val bytes: ByteArray = body.toByteArray()) {
        companion object {
            fun json(body: String) = Response(200, body)
            fun notFound() = Response(404, """{"message":"not found"}""")
        }
    }

    private class Route(val method: String, val pattern: Regex, val handler: (Request, MatchResult) -> Response)

    private val routes = mutableListOf<Route>()

    /** What clients PUT or POST, kept for as long as the server runs, by key. */
    val store = ConcurrentHashMap<String, String>()

    fun route(method: String, pattern: String, handler: (Request, MatchResult) -> Response) {
        routes += Route(method, Regex(pattern), handler)
    }

    /** The text of stubs/data/<area>/<name>. */
    fun data(area: String, name: String): String = File(File(dataDir, area), name).readText()

    private fun handle(exchange: HttpExchange) {
        val uri = exchange.requestURI
        val request = Request(
            exchange.requestMethod,
            uri.path,
            parseQuery(uri.rawQuery),
            exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.joinToString(",") },
            exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        )
        val response = try {
            routes.firstNotNullOfOrNull { route ->
                if (route.method != request.method) null
                else route.pattern.matchEntire(request.path)?.let { route.handler(request, it) }
            } ?: Response.notFound()
        } catch (e: Exception) {
            Response(500, """{"message":"${e.message}"}""")
        }
        val bytes = response.bytes
        exchange.responseHeaders.add("Content-Type", response.contentType)
        exchange.sendResponseHeaders(response.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
        exchange.close()
    }

    companion object {
        const val PORT = 18080

        /** One list entry per area's endpoints. */
        private val AREAS: List<Endpoints> = listOf(FdpEndpoints, NewsEndpoints, PreferencesEndpoints, PollsEndpoints, VideoEndpoints, CricketEndpoints, LegacyVideoEndpoints, CmsEndpoints)

        private var http: HttpServer? = null
        private var running: StubServer? = null

        /** Starts the server once per process and returns it; later calls return the running one. */
        @Synchronized
        @JvmStatic
        fun start(dataDir: File = File("stubs/data")): StubServer = running ?: StubServer(dataDir).also { server ->
            AREAS.forEach { it.register(server) }
            http = HttpServer.create(InetSocketAddress("127.0.0.1", PORT), 0).apply {
                createContext("/") { server.handle(it) }
                // Each exchange on a thread of its own, as a real server serves its clients side by side.
                executor = java.util.concurrent.Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }
                start()
            }
            running = server
        }

        @Synchronized
        @JvmStatic
        fun stop() {
            http?.stop(0)
            http = null
            running = null
        }

        fun parseQuery(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val (key, value) = (it.split('=', limit = 2) + "").take(2)
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }

        @JvmStatic
        fun main(args: Array<String>) {
            start()
            println("Stub server on http://127.0.0.1:$PORT/")
            Thread.currentThread().join()
        }
    }
}
