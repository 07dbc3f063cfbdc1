// Part of the local stand-in for the app's HTTP backends (see StubServer.kt): the Bridge content service
// (articles, categories, feeds, campaigns) that app.bridge.service.BridgeServices calls, served from
// stubs/data/news/*.json with the real filtering and paging, and the images the data names (stubs/data/images/*.png).
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File

object NewsEndpoints : Endpoints {

    private fun articles(server: StubServer): List<JsonObject> =
        JsonParser.parseString(server.data("news", "articles.json")).asJsonArray.map { it.asJsonObject } +
            // The video lists are articles too (stubs/data/video/articles.json).
            JsonParser.parseString(server.data("video", "articles.json")).asJsonArray.map { it.asJsonObject }

    private fun envelope(data: JsonElement) = StubServer.Response.json(JsonObject().apply {
        add("data", data)
        addProperty("status", "success")
    }.toString())

    private fun articlesEnvelope(list: List<JsonObject>) =
        envelope(JsonObject().apply { add("articles", JsonArray().apply { list.forEach { add(it) } }) })

    private fun strings(array: JsonElement?): List<String> =
        array?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString }.orEmpty()

    private fun categoryIds(article: JsonObject): Set<String> =
        (article.getAsJsonArray("categories")?.map { it.asJsonObject.get("id").asString }.orEmpty() +
            listOfNotNull(article.getAsJsonObject("displayCategory")?.get("id")?.asString)).toSet()

    /** Filters, sorts (newest first unless sort=publishDate,asc) and pages (page from 0) as GET v2/articles does. */
    fun search(all: List<JsonObject>, query: Map<String, String>): List<JsonObject> {
        val categories = query["categoryId"]?.split(',')?.filter { it.isNotEmpty() }
        val tags = query["tags"]?.split(',')?.filter { it.isNotEmpty() }
        val notTags = query["notTags"]?.split(',')?.filter { it.isNotEmpty() }
        val ids = query["articleId"]?.split(',')?.filter { it.isNotEmpty() }
        val filtered = all.filter { article ->
            val articleTags = strings(article.get("tags"))
            (categories == null || categories.any { it in categoryIds(article) }) &&
                (tags == null || tags.any { it in articleTags }) &&
                (notTags == null || notTags.none { it in articleTags }) &&
                (ids == null || article.get("id").asString in ids) &&
                (query["linkedIds"].isNullOrEmpty() || matchesLinkedIds(article, query["linkedIds"]!!)) &&
                (query["language"].isNullOrEmpty() || article.get("language")?.asString == query["language"])
        }
        val byDate = filtered.sortedBy { it.get("publishDate")?.asString.orEmpty() }
        val sorted = if (query["sort"]?.endsWith("asc") == true) byDate else byDate.reversed()
        val size = query["size"]?.toIntOrNull() ?: 20
        val page = query["page"]?.toIntOrNull() ?: 0
        return sorted.drop(page * size).take(size)
    }

    private fun flatten(categories: JsonArray): JsonArray = JsonArray().apply {
        categories.forEach { element ->
            val category = element.asJsonObject.deepCopy()
            val children = category.remove("children")
            add(category)
            if (children != null && children.isJsonArray) addAll(flatten(children.asJsonArray))
        }
    }

    override fun register(server: StubServer) {
        server.route("GET", "/v2/articles") { request, _ -> articlesEnvelope(search(articles(server), request.query)) }
        server.route("GET", "/v2/articles/([^/]+)") { _, match ->
            articles(server).firstOrNull { it.get("id").asString == match.groupValues[1] }
                ?.let { article -> envelope(JsonObject().apply { add("article", article) }) }
                ?: StubServer.Response.notFound()
        }
        server.route("GET", "/v2/categories") { request, _ ->
            val tree = JsonParser.parseString(server.data("news", "categories.json")).asJsonArray
            // The video categories (stubs/data/video/categories.json) sit in the same tree.
            tree.addAll(JsonParser.parseString(server.data("video", "categories.json")).asJsonArray)
            envelope(if (request.query["tree"] == "true") tree else flatten(tree))
        }
        server.route("GET", "/v1/feeds/([^/]+)/execute") { request, match ->
            val feed = JsonParser.parseString(server.data("news", "feeds.json")).asJsonObject.getAsJsonArray(match.groupValues[1])
                ?: return@route StubServer.Response.notFound()
            val ids = strings(feed)
            val size = request.query["size"]?.toIntOrNull() ?: 20
            val page = request.query["page"]?.toIntOrNull() ?: 0
            val all = articles(server)
            articlesEnvelope(ids.mapNotNull { id -> all.firstOrNull { it.get("id").asString == id } }.drop(page * size).take(size))
        }
        server.route("GET", "/v1/([^/]+)/campaigns/content/([^/]+)") { _, match ->
            JsonParser.parseString(server.data("news", "campaigns.json")).asJsonObject.get(match.groupValues[2])
                ?.let { envelope(it) } ?: StubServer.Response.notFound()
        }
        // GET /images/{name}.png (the image URLs of the news and video data): that file of stubs/data/images, or 404.
        server.route("GET", "/images/([\\w-]+\\.png)") { _, match ->
            val file = File(File(server.dataDir, "images"), match.groupValues[1])
            if (file.isFile) StubServer.Response(200, "", "image/png", file.readBytes()) else StubServer.Response.notFound()
        }
    }
}

/**
 * "system:id,id;system2:id" (as the app builds it) against an item's linkedIds (sourceSystem/sourceSystemId);
 * [ifNoIds] answers a filter that names no id.
 */
internal fun matchesLinkedIds(item: JsonObject, param: String, ifNoIds: Boolean = false): Boolean {
    val wanted = param.split(';').filter { it.contains(':') }.flatMap { part ->
        val (system, ids) = part.split(':', limit = 2)
        ids.split(',').map { system to it }
    }.toSet()
    val own = item.getAsJsonArray("linkedIds")?.map {
        val o = it.asJsonObject
        o.get("sourceSystem")?.asString to o.get("sourceSystemId")?.asString
    }.orEmpty().toSet()
    return if (wanted.isEmpty()) ifNoIds else wanted.any { it in own }
}
