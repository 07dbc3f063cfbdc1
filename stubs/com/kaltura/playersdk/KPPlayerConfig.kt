// Stand-in for the Kaltura Player SDK's com.kaltura.playersdk.KPPlayerConfig (no registry serves the SDK):
// the player's server, ui-conf and partner ids, with the entry and Kaltura session (ks) to play. Only what the app calls.
package com.kaltura.playersdk

class KPPlayerConfig(val serverURL: String, val uiConfId: String, val partnerId: String) {
    var entryId: String? = null
        private set
    var ks: String? = null
        private set

    fun setEntryId(entryId: String): KPPlayerConfig = apply { this.entryId = entryId }

    fun setKS(ks: String?): KPPlayerConfig = apply { this.ks = ks }
}
