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
import f0.e0.a.g
import f0.z_2
import java.io.File

/**
 * Base URLs must be set before a service is first used; each lazy reads its URL once and ignores
 * later changes.
 */
internal object BridgeServices {
    lateinit var bridgeCampaignServiceBaseUrl: String
    lateinit var bridgeCmsServiceBaseUrl: String
    lateinit var bridgePollServiceBaseUrl: String
    lateinit var bridgeFontServiceBaseUrl: String
    var cacheFile: File? = null
    /**
     * If defaultClient is null, this throws and nothing is stored, so the next access tries again.
     */
    private val campaignService: BridgeCampaignService by lazy {
        val builder = z_2.b_2()
        // Reading a base URL that was never set throws UninitializedPropertyAccessException.
        builder.a(bridgeCampaignServiceBaseUrl)
        builder.c(
            HttpClientHolder.defaultClient
                ?: throw IllegalArgumentException("Must call ICNetwork.init() to perform any network operations")
        )
        builder.d.add(f0.f0.a.a.c())
        builder.e.add(g.b())
        builder.b().b(BridgeCampaignService::class.java)
    }
    private val cmsService: BridgeCmsService by lazy {
        val builder = z_2.b_2()
        builder.a(bridgeCmsServiceBaseUrl)
        builder.c(
            HttpClientHolder.defaultClient
                ?: throw IllegalArgumentException("Must call ICNetwork.init() to perform any network operations")
        )
        builder.d.add(f0.f0.a.a.c())
        builder.e.add(g.b())
        builder.b().b(BridgeCmsService::class.java)
    }
    private val pollService: BridgePollService by lazy {
        val builder = z_2.b_2()
        builder.a(bridgePollServiceBaseUrl)
        builder.c(
            HttpClientHolder.defaultClient
                ?: throw IllegalArgumentException("Must call ICNetwork.init() to perform any network operations")
        )
        builder.d.add(f0.f0.a.a.c())
        builder.e.add(g.b())
        builder.b().b(BridgePollService::class.java)
    }
    private val fontService: BridgeFontService by lazy {
        val builder = z_2.b_2()
        builder.a(bridgeFontServiceBaseUrl)
        builder.c(HttpClientHolder.defaultClient ?: throw IllegalArgumentException("Must call ICNetwork.init() to perform any network operations"))
        builder.d.add(f0.f0.a.a.c())
        builder.e.add(g.b())
        builder.b().b(BridgeFontService::class.java)
    }

    private val repository: BridgeArticleApi by lazy {
        // Only the campaign URL is checked here; the other URLs are read when the repository below
        // forces their services.
        if (!this::bridgeCampaignServiceBaseUrl.isInitialized) {
            g0.a.a.d.f("ICBridge has not been initialised. Have you called ICBridge.init()?")
            throw FeatureUnavailableException()
        }
        // Building the repository forces all four service lazies, so the client and every base URL
        // must be ready now.
        BridgeArticleRepository(
            cmsService,
            campaignService,
            pollService,
            fontService,
            BridgeContentMapper
        )

    }

    /**
     * Returns the same instance once built; a failed build is tried again on the next call.
     */
    fun getRepository(): BridgeArticleApi = repository
}
