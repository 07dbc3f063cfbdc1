package com.ixsafen.blazesdk.core.delegates

import androidx.annotation.Keep
import playerdata.PlayerDataModel
import com.ixsafen.blazesdk.core.models.BlazeResult
import com.ixsafen.blazesdk.features.stories.models.ui.BlazeLinkActionHandleType

/**
 * Interface for handling events from various sources in the Blaze ecosystem.
 *
 * Implement this interface to receive and handle player-related events such as data
 * loading, player appearance/dismissal, and user interactions.
 */
@Keep
interface BlazePlayerSourceDelegate {

    /**
     * Called when the player data loading process begins.
     *
     * @param playerType The type of player initiating the data load.
     * @param sourceId The unique identifier of the data source.
     */
    fun onDataLoadStarted(playerType: BlazePlayerType, sourceId: String?)

    /**
     * Called when the player data loading process completes.
     *
     * @param playerType The type of player that completed data loading.
     * @param sourceId The unique identifier of the data source.
     * @param result The result of the data loading operation.
     */
    fun onDataLoadComplete(
        playerType: BlazePlayerType,
        sourceId: String?,
        index: Int,
        result: BlazeResult<PlayerDataModel>
    )

    /**
     * Called when the player becomes visible on the screen.
     *
     * @param playerType The type of player that appeared.
     * @param sourceId The unique identifier of the data source.
     */
    fun onPlayerDidAppear(playerType: BlazePlayerType, sourceId: String?)

    /**
     * Called when the player is dismissed or removed from the screen.
     *
     * @param playerType The type of player that was dismissed.
     * @param sourceId The unique identifier of the data source.
     */
    fun onPlayerDidDismiss(playerType: BlazePlayerType,sourceId: String?)

    /**
     * Called when a call-to-action (CTA) is triggered in the player.
     *
     * @param playerType The type of player where the CTA was triggered.
     * @param sourceId The unique identifier of the data source.
     * @param actionType The type of action associated with the CTA.
     * @param actionParam The parameter associated with the action.
     * @return A boolean indicating whether the CTA event was handled (true) or not (false).
     */
    fun onTriggerCTA(playerType: BlazePlayerType, sourceId: String?, actionType: String, actionParam: String): Boolean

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
     * @return [BlazeLinkActionHandleType] indicating how the link action should be handled.
     */
    fun onTriggerPlayerBodyTextLink(
        playerType: BlazePlayerType,
        sourceId: String?,
        actionParam: String
    ): BlazeLinkActionHandleType
}
