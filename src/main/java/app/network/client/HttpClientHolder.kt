package app.network.client

import okhttp3.OkHttpClient

/**
 * This class is responsible for storing the default instance of the application's OkHttpClient.
 */
class HttpClientHolder {
    companion object {
        /**
         * Starts null and stays null until some code assigns a client.
         */
        var client: OkHttpClient? = null
        val instance = HttpClientHolder()
    }
}
