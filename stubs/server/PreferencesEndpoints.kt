// Stand-in for the preferences backend (base R.string.preferences_base_url = http://127.0.0.1:18080/preferences/):
// GET v1/preferences serves the choices from stubs/data/preferences/preferences.json; GET and PUT v1/users read and
// store each signed-in user's chosen ids (by their Authorization header); a user never stored has none.
package stubs.server

object PreferencesEndpoints : Endpoints {
    private const val EMPTY_IDS = """{"domestic":[],"international":[],"formatType":[]}"""

    override fun register(server: StubServer) {
        server.route("GET", "/preferences/v1/preferences") { _, _ ->
            StubServer.Response.json(server.data("preferences", "preferences.json"))
        }
        server.route("GET", "/preferences/v1/users") { request, _ ->
            val token = request.headers["authorization"] ?: return@route unauthorized()
            val ids = server.store["preferences/users/$token"] ?: EMPTY_IDS
            StubServer.Response.json("""{"data":$ids,"status":"success"}""")
        }
        server.route("PUT", "/preferences/v1/users") { request, _ ->
            val token = request.headers["authorization"] ?: return@route unauthorized()
            server.store["preferences/users/$token"] = request.body
            StubServer.Response(204, "")
        }
    }

    private fun unauthorized() = StubServer.Response(401, """{"message":"no token"}""")
}
