/*
 * Holds the base URLs for four bridge services, lazily builds a Retrofit client for each, and
 * combines them into one article repository. Callers must set the base URLs and provide a non-null
 * HttpClientHolder.client before the first call to getRepository. That call runs the repository's
 * lazy block, which in turn forces all four service lazies. Each lazy value is built once and then
 * cached, so URLs changed after that point are ignored. A lazy initializer that throws caches
 * nothing, so the next access runs it again.
 */
package app.bridge.service

import app.bridge.content.BridgeArticleApi
import app.bridge.content.BridgeArticleRepository
import app.bridge.content.BridgeContentMapper
import app.bridge.error.FeatureUnavailableException
import app.network.client.HttpClientHolder
import com.cysanix.bridge.core.data.BridgeCampaignService
import com.cysanix.bridge.core.data.BridgeCmsService
import com.cysanix.bridge.core.data.BridgeFontService
import com.cysanix.bridge.core.data.BridgePollService
import java.io.File
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber

internal object BridgeServices {
    /**
     * Reading any of these URLs before it is set throws, so a service whose lazy block runs first
     * fails at that point rather than later.
     */
    lateinit var bridgeCampaignServiceBaseUrl: String
    lateinit var bridgeCmsServiceBaseUrl: String
    lateinit var bridgePollServiceBaseUrl: String
    lateinit var bridgeFontServiceBaseUrl: String
    var filesDir: File? = null
    /**
     * Built on first access with the shared HTTP client, a Gson converter and an RxJava2 call
     * adapter. If the client is still null, the initializer throws and the next access retries the
     * build.
     */
    private val campaignService: BridgeCampaignService by lazy {
        val builder = Retrofit.Builder()
        builder.baseUrl(bridgeCampaignServiceBaseUrl)
        builder.client(
            HttpClientHolder.client
                ?: throw IllegalArgumentException("Must call ICNetwork.init() to perform any network operations")
        )
        builder.addConverterFactory(GsonConverterFactory.create())
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        builder.build().create(BridgeCampaignService::class.java)
    }
    /**
     * Built the same way as campaignService, but against the CMS base URL.
     */
    private val cmsService: BridgeCmsService by lazy {
        val builder = Retrofit.Builder()
        builder.baseUrl(bridgeCmsServiceBaseUrl)
        builder.client(
            HttpClientHolder.client
                ?: throw IllegalArgumentException("Must call ICNetwork.init() to perform any network operations")
        )
        builder.addConverterFactory(GsonConverterFactory.create())
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        builder.build().create(BridgeCmsService::class.java)
    }
    private val pollService: BridgePollService by lazy {
        val builder = Retrofit.Builder()
        builder.baseUrl(bridgePollServiceBaseUrl)
        builder.client(
            HttpClientHolder.client
                ?: throw IllegalArgumentException("Must call ICNetwork.init() to perform any network operations")
        )
        builder.addConverterFactory(GsonConverterFactory.create())
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        builder.build().create(BridgePollService::class.java)
    }
    /**
     * Built the same way as the other services, against the font base URL.
     */
    private val fontService: BridgeFontService by lazy {
        val builder = Retrofit.Builder()
        builder.baseUrl(bridgeFontServiceBaseUrl)
        builder.client(HttpClientHolder.client ?: throw IllegalArgumentException("Must call ICNetwork.init() to perform any network operations"))
        builder.addConverterFactory(GsonConverterFactory.create())
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        builder.build().create(BridgeFontService::class.java)
    }

    /**
     * The delegated property gets a private JVM getter; renaming it keeps that getter from
     * clashing with the public getRepository() below, which has the same signature.
     */
    @get:JvmName("repositoryLazy")
    private val repository: BridgeArticleApi by lazy {
        // Only the campaign URL is tested as a sign that init ran. When it is unset, the error is
        // logged, FeatureUnavailableException is thrown, and the check runs again on the next
        // access.
        if (!this::bridgeCampaignServiceBaseUrl.isInitialized) {
            Timber.e("ICBridge has not been initialised. Have you called ICBridge.init()?")
            throw FeatureUnavailableException()
        }
        // Passing the four services here forces their lazy builds, so every base URL and the HTTP
        // client must be ready at this point.
        BridgeArticleRepository(
            cmsService,
            campaignService,
            pollService,
            fontService,
            BridgeContentMapper
        )

    }

    /**
     * JvmStatic lets Java code call BridgeServices.getRepository() directly instead of through
     * INSTANCE.
     */
    @JvmStatic
    fun getRepository(): BridgeArticleApi = repository
}
