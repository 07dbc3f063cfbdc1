/*
 * Three kinds of help menu row share a section number: Text has all-optional fields, SimpleText
 * only shows a string resource, and TextRes requires an icon and a navigation event.
 */
package app.help.model

import app.alerts.HomeState
import app.core.StringResource

sealed class HelpItem(open val section: Int) {

  data class Text(
          val text: String? = null,
          val endIcon: Int = 0,
          val navigationEvent: HomeState? = null,
          override val section: Int = 0
  ) :
      HelpItem(section)

  data class SimpleText(val text: StringResource, override val section: Int = 0) :
      HelpItem(section)

  data class TextRes(
          val text: StringResource,
          val endIcon: Int,
          val navigationEvent: HomeState,
          override val section: Int
  ) :
      HelpItem(section)
}
