package com.ixsafen.blazesdk.core.delegates

import androidx.annotation.Keep
import playerdata.PlayerDataModel
import com.ixsafen.blazesdk.core.models.BlazeResult
import com.ixsafen.blazesdk.features.stories.models.ui.BlazeLinkActionHandleType

/**
 * Interface for handling events from various sources in the Blaze ecosystem.
 *
 * This interface extends the BlazePlayerSourceDelegate and provides specialized
 * event handling for the entry points.
 * Implement this interface to receive and handle player-related events such as data
 * loading, player appearance/dismissal, and user interactions.
 *
 * All methods are provided with default implementations that do nothing, allowing
 * you to override only the events you're interested in handling.
 */
@Keep
interface BlazePlayerEntryPointDelegate: BlazePlayerSourceDelegate {

    /**
     * Called when the player data loading process begins.
     *
     * @param playerType The type of player initiating the data load.
     * @param sourceId The unique identifier of the data source.
     */
    override fun onDataLoadStarted(playerType: BlazePlayerType, sourceId: String?) {}

    /**
     * Called when the player data loading process completes.
     *
     * @param playerType The type of player that completed data loading.
     * @param sourceId The unique identifier of the data source.
     * @param index An integer representing the index of data loaded.
     * @param result The result of the data loading operation.
     */
    override fun onDataLoadComplete(
        playerType: BlazePlayerType,
        sourceId: String?,
        index: Int,
        result: BlazeResult<PlayerDataModel>
    ) {}

    /**
     * Called when the player becomes visible on the screen.
     *
     * @param playerType The type of player that appeared.
     * @param sourceId The unique identifier of the data source.
     */
    override fun onPlayerDidAppear(playerType: BlazePlayerType, sourceId: String?) {}

    /**
     * Called when the player is dismissed or removed from the screen.
     *
     * @param playerType The type of player that was dismissed.
     * @param sourceId The unique identifier of the data source.
     */
    override fun onPlayerDidDismiss(
        playerType: BlazePlayerType,
        sourceId: String?
    ) {}

    /**
     * Called when a call-to-action (CTA) is triggered in the player.
     *
     * @param playerType The type of player where the CTA was triggered.
     * @param sourceId The unique identifier of the data source.
     * @param actionType The type of action associated with the CTA.
     * @param actionParam The parameter associated with the action.
     * @return A boolean indicating whether the CTA event was handled (true) or not (false).
     */
    override fun onTriggerCTA(
        playerType: BlazePlayerType,
        sourceId: String?,
        actionType: String,
        actionParam: String
    ): Boolean {
        // The default answers false for every CTA, which the contract above defines as "not
        // handled". An app that overrides only the other callbacks keeps this result for all CTAs.
        // To take over a CTA, override this and return true only for the actionType and
        // actionParam pairs the app actually acted on.
        return false
    }

    /**
     * Called when a text link within the player content is triggered.
     *
     * This method is invoked when the user interacts with a link in the player body text.
     * It allows the implementing app to handle the link action and optionally modify the way the link is handled.
     *
     * @param playerType The type of player where the link was triggered. This is useful for handling different player views differently.
     * @param sourceId The unique identifier of the data source containing the link.
     * @param actionParam The URL or parameter associated with the triggered link.
     *
     * @return [BlazeLinkActionHandleType] indicating how the link action should be handled;
     *         `BlazeLinkActionHandleType.DEEPLINK` by default.
     */
    override fun onTriggerPlayerBodyTextLink(
        playerType: BlazePlayerType,
        sourceId: String?,
        actionParam: String
    ): BlazeLinkActionHandleType {
        // Returning DEEPLINK here is the default the KDoc promises, and it is what implementers
        // inherit, since BlazePlayerSourceDelegate declares no body. All arguments are ignored, so
        // every link gets the same handling whatever its playerType, its actionParam, or a null
        // sourceId, until the method is overridden.
        return BlazeLinkActionHandleType.DEEPLINK
    }
}
