// Cricket feed endpoints of the local replacement server (Opta cricket feed and WinViz), from stubs/data/cricket/.
// v2/matches and v1/matchdates keep the matches whose date lies in [from, to) and that fit the query's filter
// (a URL-encoded JSON array of {teamId|venueId|compId|gameTypeId}; an empty array keeps everything).
// A single match and its commentary are found by the match's Opta id or its CricViz id (The Hundred's).
// The data's anchor day is 2026-12-15: every match date is moved by whole days so that the anchor day falls on the
// run's day (UTC), in all answers and in the from/to filtering alike (the Matches tab picks today or the next match day).
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit

object CricketEndpoints : Endpoints {
    private const val BASE = "/provider/opta/cricket"
    private val ANCHOR_DAY = LocalDate.of(2026, 12, 15)

    /** The data file's [date] (ISO, "yyyy-MM-ddT…") moved by whole days so the anchor day is today (UTC). */
    fun moved(date: String): String =
        LocalDate.parse(date.take(10)).plusDays(ChronoUnit.DAYS.between(ANCHOR_DAY, LocalDate.now(ZoneOffset.UTC))).toString() + date.drop(10)

    override fun register(server: StubServer) {
        server.route("GET", "$BASE/v2/matches") { request, _ ->
            val sort = request.query["sort"].orEmpty()
            var matches = selected(server, request).sortedBy { it.get("date").asString }
            if (sort == "-date") matches = matches.reversed()
            request.query["size"]?.toIntOrNull()?.let { matches = matches.take(it) }
            StubServer.Response.json(envelope(JsonArray().apply { matches.forEach { add(it) } }))
        }
        server.route("GET", "$BASE/v1/matchdates") { request, _ ->
            val dates = selected(server, request).map { it.get("date").asString }.sorted()
            StubServer.Response.json(envelope(JsonArray().apply { dates.forEach { add(it) } }))
        }
        server.route("GET", "$BASE/v1/matches/(\\d+)") { _, match ->
            find(server, match.groupValues[1])?.let { StubServer.Response.json(envelope(it)) } ?: StubServer.Response.notFound()
        }
        server.route("GET", "$BASE/v1/matches/(\\d+)/commentary") { _, match ->
            val id = find(server, match.groupValues[1])?.get("id")?.asString
            JsonParser.parseString(server.data("cricket", "commentary.json")).asJsonObject.get(id ?: match.groupValues[1])
                ?.let { StubServer.Response.json(envelope(it)) } ?: StubServer.Response.notFound()
        }
        server.route("GET", "$BASE/v1/tables/(\\d+)") { _, match ->
            JsonParser.parseString(server.data("cricket", "tables.json")).asJsonObject.get(match.groupValues[1])
                ?.let { StubServer.Response.json("""{"status":"ok","data":$it}""") } ?: StubServer.Response.notFound()
        }
        server.route("GET", "/winviz/site/v2/match/(\\d+)/scorecard") { _, _ ->
            StubServer.Response(401, """{"message":"no WinViz credential"}""")
        }
    }

    private fun envelope(data: Any) = """{"status":"success","data":$data}"""

    private fun all(server: StubServer) =
        JsonParser.parseString(server.data("cricket", "matches.json")).asJsonArray.map { it.asJsonObject }
            .onEach { it.addProperty("date", moved(it.get("date").asString)) }

    /** The match whose Opta id or CricViz id is [id]: the app asks for The Hundred's matches (2771/2772) by their CricViz id. */
    private fun find(server: StubServer, id: String) =
        all(server).firstOrNull { match -> listOf("id", "cricvizId").any { match.get(it)?.toString() == id } }

    private fun instant(value: String?): Instant? = when {
        value.isNullOrEmpty() -> null
        value.length == 10 -> LocalDate.parse(value).atStartOfDay().toInstant(ZoneOffset.UTC)
        else -> Instant.parse(value)
    }

    private fun selected(server: StubServer, request: StubServer.Request): List<JsonObject> {
        val from = instant(request.query["from"])
        val to = instant(request.query["to"])
        val filters = request.query["filter"]?.takeIf { it.isNotEmpty() }
            ?.let { JsonParser.parseString(it).asJsonArray.map { f -> f.asJsonObject } } ?: emptyList()
        return all(server).filter { match ->
            val date = Instant.parse(match.get("date").asString)
            (from == null || !date.isBefore(from)) && (to == null || date.isBefore(to)) &&
                (filters.isEmpty() || filters.any { fits(match, it) })
        }
    }

    private fun fits(match: JsonObject, filter: JsonObject): Boolean = filter.entrySet().all { (key, value) ->
        when (key) {
            "teamId" -> listOf("homeTeam", "awayTeam").any { match.getAsJsonObject(it)?.get("id")?.asInt == value.asInt }
            "venueId" -> match.getAsJsonObject("venue")?.get("id")?.asInt == value.asInt
            "compId" -> match.getAsJsonObject("competition")?.get("id")?.asInt == value.asInt
            "gameTypeId" -> match.get("gameTypeId")?.asInt == value.asInt
            else -> false
        }
    }
}
