// Stand-in for the Blaze SDK's player data model (playerdata.PlayerDataModel), missing from the tree.
package playerdata

data class PlayerDataModel(val id: String? = null)
