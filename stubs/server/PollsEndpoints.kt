// Part of the local stand-in for the app's HTTP backends (see StubServer.kt): the Bridge poll service that
// com.cysanix.bridge.core.data.BridgePollService calls (GET v2/polls, GET v2/polls/{id}, POST v1/polls/{id}/answer),
// served from stubs/data/polls/polls.json. Votes are really counted while the server runs: each answer adds one
// to the option and the poll total, and the voter (by Authorization header) sees the option marked selected.
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

object PollsEndpoints : Endpoints {

    /** Poll id -> the poll as served, with the votes counted so far. Loaded from the data file on first use. */
    private val polls = LinkedHashMap<String, JsonObject>()

    /** "<voter>|<poll id>" -> the option id that voter chose. */
    private val answers = HashMap<String, String>()

    @Synchronized
    private fun polls(server: StubServer): Map<String, JsonObject> {
        if (polls.isEmpty()) {
            JsonParser.parseString(server.data("polls", "polls.json")).asJsonArray
                .map { it.asJsonObject }
                .forEach { polls[it.get("id").asString] = it }
        }
        return polls
    }

    /** Forgets counted votes and answers (the next request reloads the data file). */
    @Synchronized
    fun reset() {
        polls.clear()
        answers.clear()
    }

    private fun voter(request: StubServer.Request) = request.headers["authorization"].orEmpty()

    /** A copy of the poll with "selected" set on the option this voter chose. */
    private fun forVoter(poll: JsonObject, voter: String): JsonObject = poll.deepCopy().apply {
        val chosen = answers["$voter|${poll.get("id").asString}"]
        getAsJsonArray("options").forEach { option ->
            option.asJsonObject.addProperty("selected", option.asJsonObject.get("id").asString == chosen)
        }
    }

    private fun envelope(data: JsonElement) = StubServer.Response.json(JsonObject().apply {
        add("data", data)
        addProperty("status", "success")
    }.toString())

    private fun strings(array: JsonElement?): List<String> =
        array?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString }.orEmpty()

    override fun register(server: StubServer) {
        server.route("GET", "/v2/polls") { request, _ ->
            val query = request.query
            val list = synchronized(this) {
                polls(server).values.filter { poll ->
                    (query["clientId"].isNullOrEmpty() || poll.get("clientId")?.asString == query["clientId"]) &&
                        (query["type"].isNullOrEmpty() || poll.get("type")?.asString == query["type"]) &&
                        (query["tags"].isNullOrEmpty() ||
                            query.getValue("tags").split(',').any { it in strings(poll.get("tags")) }) &&
                        (query["linkedIds"].isNullOrEmpty() || matchesLinkedIds(poll, query.getValue("linkedIds"), ifNoIds = true))
                }.map { forVoter(it, voter(request)) }
            }
            envelope(JsonArray().apply { list.forEach { add(it) } })
        }
        server.route("GET", "/v2/polls/([^/]+)") { request, match ->
            synchronized(this) {
                polls(server)[match.groupValues[1]]?.let { envelope(forVoter(it, voter(request))) }
            } ?: StubServer.Response.notFound()
        }
        server.route("POST", "/v1/polls/([^/]+)/answer") { request, match ->
            val answerId = JsonParser.parseString(request.body.ifEmpty { "{}" }).asJsonObject.get("answerId")?.asString
            synchronized(this) {
                val poll = polls(server)[match.groupValues[1]] ?: return@synchronized StubServer.Response.notFound()
                val option = poll.getAsJsonArray("options").map { it.asJsonObject }
                    .firstOrNull { it.get("id").asString == answerId }
                    ?: return@synchronized StubServer.Response(400, """{"message":"unknown answerId"}""")
                val key = "${voter(request)}|${poll.get("id").asString}"
                val previous = answers[key]
                if (previous != answerId) {
                    // A changed vote moves from the old option to the new one; a first vote adds to the total.
                    poll.getAsJsonArray("options").map { it.asJsonObject }
                        .firstOrNull { it.get("id").asString == previous }
                        ?.let { it.addProperty("votes", it.get("votes").asInt - 1) }
                        ?: poll.addProperty("votes", poll.get("votes").asInt + 1)
                    option.addProperty("votes", option.get("votes").asInt + 1)
                    answers[key] = answerId!!
                }
                envelope(JsonObject().apply {
                    addProperty("pollId", poll.get("id").asString)
                    addProperty("answerId", answerId)
                    addProperty("votes", poll.get("votes").asInt)
                })
            }
        }
    }
}
