/*
 * HomeState holding an app URL and an optional fallback URL as StringResources.
 */
package app.alerts

import app.core.StringResource

class OpenUrl(val appUrl: StringResource, val fallbackUrl: StringResource?) : HomeState()
