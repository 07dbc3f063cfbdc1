/*
 * Turns a widget placement name and screen tag into a success or failure result for the caller.
 * The single invoke method works on the IO dispatcher. It derives a hashed user key from the
 * signed-in identity's ssoId, or from the installation id when there is none. It then loads the
 * placement for that key and maps the placement's config to a Success carrying the config, or to a
 * Failure. Every step is logged along with the placement and screen tag.
 */
package app.widgets

import com.pl.library.fdp.core.widgets.FdpWidgetProvider
import com.pl.library.fdp.core.widgets.FdpWidgetResult
import com.pl.library.fdp.identity.data.repositories.IdentityRepository
import com.pl.library.fdp.installation.data.repositories.InstallationRepository
import com.pl.library.fdp.services.concurrency.DispatcherProvider
import com.pl.library.fdp.services.logging.LoggingService
import com.pl.library.fdp.services.system.SystemService
import com.pl.library.fdp.widgets.data.entities.WidgetConfig
import com.pl.library.fdp.widgets.data.repositories.WidgetRepository
import kotlinx.coroutines.withContext

class FdpWidgetProviderImpl(
    private val widgetRepository: WidgetRepository,
    private val identityRepository: IdentityRepository,
    private val installationRepository: InstallationRepository,
    private val systemService: SystemService,
    private val dispatcherProvider: DispatcherProvider,
    private val loggingService: LoggingService,
) : FdpWidgetProvider {

    /**
     * placement selects what the repository loads, while screenTag is only logged and passed into
     * the result, so one placement can yield results tagged for whichever screen asked.
     */
    override suspend operator fun invoke(placement: String, screenTag: String): FdpWidgetResult {
        // The Success or Failure that ends this block becomes the return value, so callers suspend
        // while the repository and hashing work runs on the IO dispatcher.
        return withContext(dispatcherProvider.io()) {
            loggingService.logI("Widgets >>> Fetching userId >>> placement=$placement, screenTag=$screenTag")
            // Falls back to the installation id when there is no signed-in user, then hashes the result
            val userId =
                identityRepository.getIdentity()?.ssoId.let {
                    loggingService.logI("Widgets >>> Fetched userId >>> userId=$it, placement=$placement, screenTag=$screenTag")
                    // isNullOrEmpty treats both a missing identity (null from the safe call) and
                    // an empty ssoId as no user, so an empty ssoId falls through to the
                    // installation id instead of being hashed.
                    if (it.isNullOrEmpty()) {
                        loggingService.logI("Widgets >>> Fetching installation Id >>> placement=$placement, screenTag=$screenTag")
                        installationRepository.getInstallationId().let {
                            loggingService.logI("Widgets >>> Fetched installation Id >>> userId=$it, placement=$placement, screenTag=$screenTag")
                            it
                        }
                    } else {
                        it
                    }
                }.let {
                    loggingService.logI("Widgets >>> Hashing User Id >>> userId=$it, placement=$placement, screenTag=$screenTag")
                    // The digest from SystemService, not the raw id, is what getPlacement receives
                    // as userId below.
                    systemService.getSha256(it).let {
                        loggingService.logI("Widgets >>> Hashed User Id >>> userId=$it, placement=$placement, screenTag=$screenTag")
                        it
                    }
                }
            loggingService.logI("Widgets >>> Fetching Placement >>> userId=$userId, placement=$placement, screenTag=$screenTag")
            val placementEntity = widgetRepository.getPlacement(placement, userId).let {
                loggingService.logI("Widgets >>> Placement Fetched >>> placement=$it, userId=$userId, placement=$placement, screenTag=$screenTag")
                it
            }
            // Only the Unsupported config yields Failure; every other WidgetConfig subtype becomes
            // Success, and the Failure still carries placementId and variantId so the caller can
            // tell which placement failed.
            if (placementEntity.config is WidgetConfig.Unsupported) {
                loggingService.logI("Widgets >>> Returning Failure >>> placement=$placementEntity, userId=$userId, placement=$placement, screenTag=$screenTag")
                FdpWidgetResult.Failure(
                    placementId = placementEntity.placementId,
                    variantId = placementEntity.variantId,
                    screenTag = screenTag,
                )
            } else {
                loggingService.logI("Widgets >>> Returning Success >>> placement=$placementEntity, userId=$userId, placement=$placement, screenTag=$screenTag")
                // typeId is the config's layoutId, and the whole config object goes out as
                // widgetConfig.
                FdpWidgetResult.Success(
                    placementId = placementEntity.placementId,
                    variantId = placementEntity.variantId,
                    screenTag = screenTag,
                    typeId = placementEntity.config.layoutId,
                    widgetConfig = placementEntity.config,
                )
            }
        }
    }
}
