// Part of the local stand-in for the app's HTTP backends (see StubServer.kt): the legacy CMS API that
// com.cysanix.cms.core.remote.CmsService calls (base URL setting ic_cms_base_url), served from stubs/data/cms/articles.json.
// GET /cms/v1/articles filters by propositionId, sourceSystem/sourceSystemId, tags and categoryId, newest first, and
// pages (page from 0, limit); GET /cms/v1/articles/{id} answers one article of the proposition. Both send the categories.
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

object CmsEndpoints : Endpoints {

    private fun data(server: StubServer) = JsonParser.parseString(server.data("cms", "articles.json")).asJsonObject

    private fun envelope(all: JsonObject, key: String, value: JsonElement) = StubServer.Response.json(JsonObject().apply {
        addProperty("status", "success")
        add("data", JsonObject().apply { add("categories", all.get("categories")); add(key, value) })
    }.toString())

    private fun matches(article: JsonObject, query: Map<String, String>): Boolean {
        fun field(name: String) = article.get(name)?.asString
        val tags = article.getAsJsonArray("tags")?.map { it.asString }.orEmpty()
        return field("propositionId") == query["propositionId"] &&
            (query["sourceSystem"] == null || field("sourceSystem") == query["sourceSystem"]) &&
            (query["sourceSystemId"] == null || field("sourceSystemId") == query["sourceSystemId"]) &&
            (query["tags"] == null || query.getValue("tags").split(',').any { it in tags }) &&
            (query["categoryId"] == null || article.getAsJsonObject("displayCategory")?.get("id")?.asString == query["categoryId"])
    }

    override fun register(server: StubServer) {
        server.route("GET", "/cms/v1/articles") { request, _ ->
            val all = data(server)
            val limit = request.query["limit"]?.toIntOrNull() ?: 20
            val page = request.query["page"]?.toIntOrNull() ?: 0
            val found = all.getAsJsonArray("articles").map { it.asJsonObject }.filter { matches(it, request.query) }
                .sortedByDescending { it.get("publishDate")?.asString.orEmpty() }.drop(page * limit).take(limit)
            envelope(all, "articles", JsonArray().apply { found.forEach { add(it) } })
        }
        server.route("GET", "/cms/v1/articles/([^/]+)") { request, match ->
            val all = data(server)
            all.getAsJsonArray("articles").map { it.asJsonObject }
                .firstOrNull { it.get("id").asString == match.groupValues[1] && it.get("propositionId")?.asString == request.query["propositionId"] }
                ?.let { envelope(all, "article", it) } ?: StubServer.Response.notFound()
        }
    }
}
