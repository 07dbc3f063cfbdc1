/*
 * Returns a help item's section value as its Int key.
 */
package app.help.model

object EntryIdMapper : (HelpItem) -> Int {
    override fun invoke(helpItem: HelpItem): Int = helpItem.section
}
