/*
 * Wires the widget data layer: a repository whose placement fetches go through a lazily built
 * Retrofit service, and a tree of mappers and parsers that turn network DTOs into widget entities.
 * The repository's API object defers every getPlacement to provideWidgetsApiService. That function
 * builds the OkHttp client, reads the widgets base URL from the config store and creates the
 * Retrofit service once, then caches it. The Retrofit converter uses the shared Moshi extended
 * with the widget config adapter. Mapper and parser providers return fresh instances each call, so
 * the cached API service is the only shared state.
 */
package com.pl.library.fdp.widgets.data

import android.content.Context
import app.widgets.mapping.PlacementMapper
import app.widgets.mapping.WidgetConfigMapper
import app.widgets.mapping.WidgetImageDetailsMapper
import app.widgets.mapping.WidgetImageFileMapper
import app.widgets.mapping.WidgetImageMapper
import app.widgets.mapping.WidgetStyleMapper
import app.widgets.mapping.WidgetTextMapper
import app.library.core.impl.widgets.data.parsers.PromoJsonParser
import app.library.core.impl.widgets.data.parsers.WidgetTypeParser
import app.widget.repository.WidgetRepositoryImpl
import com.pl.library.fdp.config.ConfigModule
import com.pl.library.fdp.config.FdpConfig
import com.pl.library.fdp.config.FdpInitialisationError
import com.pl.library.fdp.data.SharedDataModule
import com.pl.library.fdp.data.mappers.EntityMapper
import com.pl.library.fdp.data.parsers.JsonParser
import com.pl.library.fdp.services.SharedServicesModule
import com.pl.library.fdp.widgets.data.api.PlacementService
import com.pl.library.fdp.widgets.data.entities.Placement
import com.pl.library.fdp.widgets.data.entities.WidgetConfig
import com.pl.library.fdp.widgets.data.entities.WidgetImage
import com.pl.library.fdp.widgets.data.entities.WidgetImageDetails
import com.pl.library.fdp.widgets.data.entities.WidgetImageFile
import com.pl.library.fdp.widgets.data.entities.WidgetStyle
import com.pl.library.fdp.widgets.data.entities.WidgetText
import com.pl.library.fdp.widgets.data.entities.WidgetType
import com.pl.library.fdp.widgets.data.network.dtos.PlacementDto
import com.pl.library.fdp.widgets.data.network.dtos.WidgetConfigDto
import com.pl.library.fdp.widgets.data.network.dtos.WidgetDto
import com.pl.library.fdp.widgets.data.network.dtos.WidgetImageDataDto
import com.pl.library.fdp.widgets.data.network.dtos.WidgetImageDetailsDto
import com.pl.library.fdp.widgets.data.network.dtos.WidgetImageDto
import com.pl.library.fdp.widgets.data.network.dtos.WidgetStylesDto
import com.pl.library.fdp.widgets.data.network.dtos.WidgetTextDto
import com.pl.library.fdp.widgets.data.repositories.WidgetRepository
import com.pl.library.fdp.widgets.data.serialization.WidgetConfigJsonAdapter
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object WidgetsDataModule {

    /**
     * Set only by provideWidgetsApiService and never reset. The context and config of the first
     * successful build therefore fix the base URL and logger for every later fetch.
     */
    private lateinit var widgetsApiService: PlacementService

    // Repositories
    fun provideWidgetsRepository(context: Context, config: FdpConfig): WidgetRepository {
        // Each call builds a new repository and mapper chain. Only the API service is shared. It is
        // built on the first fetch, so a bad widgets URL fails that fetch, not this call.
        return WidgetRepositoryImpl(
            apiService = object : PlacementService {
                // Resolves the real service on each call, using the context and config captured
                // when this repository was built.
                override suspend fun getPlacement(placementId: String, userIdentifier: String) =
                    provideWidgetsApiService(context, config).getPlacement(placementId, userIdentifier)
            },
            placementMapper = providePlacementsMapper(),
            dispatcherProvider = SharedServicesModule.provideDispatcherProvider()
        )
    }

    // APIs
    private fun provideWidgetsApiService(context: Context, config: FdpConfig): PlacementService {
        // The build runs only while the field is unset. Once it is assigned, later calls go
        // straight to the return.
        if (!::widgetsApiService.isInitialized) {
            // BODY level logs full request and response headers and bodies through ConfigLogger.
            val httpClient = OkHttpClient.Builder()
                .addInterceptor(HttpLoggingInterceptor(ConfigLogger(config)).apply { level = HttpLoggingInterceptor.Level.BODY })
                .build()

            // A missing stored config or a null widgetsURL throws FdpInitialisationError before
            // the field is assigned. The next fetch then retries the whole build.
            val widgetsURL = ConfigModule.provideConfigStore(context).read()?.widgetsURL
                ?: throw FdpInitialisationError()

            // Retrofit's baseUrl throws IllegalArgumentException for a URL whose path does not end
            // in a slash. As with the error above, the field stays unset.
            val retrofit = Retrofit.Builder()
                .baseUrl(widgetsURL)
                .addConverterFactory(
                    MoshiConverterFactory.create(
                        SharedDataModule.provideMoshi()
                            .newBuilder()
                            .add(provideWidgetConfigAdapter())
                            .build()
                    )
                )
                .client(httpClient)
                .build()
            // Assigned only after every step above has succeeded, so a failed build never leaves a
            // partly built service cached.
            widgetsApiService = retrofit.create(PlacementService::class.java)
        }
        return widgetsApiService
    }

    /**
     * Public so the same adapter type can be registered on Moshi here. Each call pairs the system
     * service with a new widget type parser.
     */
    fun provideWidgetConfigAdapter() = WidgetConfigJsonAdapter(
        SharedServicesModule.provideSystemService(),
        provideWidgetTypeParser()
    )

    // Mappers
    private fun providePlacementsMapper(): EntityMapper<PlacementDto, Placement> = PlacementMapper(
        provideWidgetConfigMapper()
    )

    /**
     * Rebuilds the whole tree on each call. The text mapper wraps a styles mapper, and the image
     * mapper wraps a file mapper that wraps a details mapper.
     */
    fun provideWidgetConfigMapper(): EntityMapper<WidgetConfigDto, WidgetConfig> = WidgetConfigMapper(
        provideWidgetPromoJsonParser(),
        provideWidgetTextMapper(),
        provideWidgetImageMapper()
    )

    private fun provideWidgetImageMapper(): EntityMapper<WidgetImageDto, WidgetImage> = WidgetImageMapper(
        provideWidgetImageDataMapper()
    )

    private fun provideWidgetTextMapper(): EntityMapper<WidgetTextDto, WidgetText> = WidgetTextMapper(
        provideWidgetStylesMapper()
    )

    private fun provideWidgetImageDataMapper(): EntityMapper<WidgetImageDataDto, WidgetImageFile> = WidgetImageFileMapper(
        provideWidgetImageDetailsMapper()
    )

    private fun provideWidgetStylesMapper(): EntityMapper<WidgetStylesDto, WidgetStyle> = WidgetStyleMapper()

    private fun provideWidgetImageDetailsMapper(): EntityMapper<WidgetImageDetailsDto, WidgetImageDetails> = WidgetImageDetailsMapper()

    // Parsers
    private fun provideWidgetPromoJsonParser(): JsonParser<WidgetDto.Promo> = PromoJsonParser(
        SharedDataModule
            .provideMoshi()
            .adapter(WidgetDto.Promo::class.java)
    )

    /**
     * A new parser is created for each widget config adapter built by provideWidgetConfigAdapter.
     */
    private fun provideWidgetTypeParser(): JsonParser<WidgetType> = WidgetTypeParser()

}
