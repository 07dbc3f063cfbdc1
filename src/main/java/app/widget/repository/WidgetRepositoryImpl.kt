/*
 * Fetches a widget's placement for a locale from the placement service and maps the returned DTO
 * into a Placement entity.
 */
package app.widget.repository

import com.pl.library.fdp.data.mappers.EntityMapper
import com.pl.library.fdp.services.concurrency.DispatcherProvider
import com.pl.library.fdp.widgets.data.api.PlacementService
import com.pl.library.fdp.widgets.data.entities.Placement
import com.pl.library.fdp.widgets.data.network.dtos.PlacementDto
import com.pl.library.fdp.widgets.data.repositories.WidgetRepository
import kotlinx.coroutines.withContext

class WidgetRepositoryImpl(
    private val apiService: PlacementService,
    private val placementMapper: EntityMapper<PlacementDto, Placement>,
    private val dispatcherProvider: DispatcherProvider,
) : WidgetRepository {

    /**
     * Both the network call and the mapping run on the IO dispatcher, and any exception from
     * either is passed on to the caller.
     */
    override suspend fun getPlacement(widgetId: String, locale: String): Placement =
        withContext(dispatcherProvider.io()) { placementMapper(apiService.getPlacement(widgetId, locale)) }
}
