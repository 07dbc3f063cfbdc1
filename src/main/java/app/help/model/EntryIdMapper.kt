package app.help.model

/**
 * Items in the same section map to the same id.
 */
object EntryIdMapper : (HelpItem) -> String {
    override fun invoke(helpItem: HelpItem): String = helpItem.section
}
