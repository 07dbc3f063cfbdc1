/*
 * Tags a downloaded response body with its font, so a later step that receives many bodies can
 * tell which font each belongs to.
 */
package app.bridge.content

import com.cysanix.bridge.core.domain.models.BridgeThemeFont
import io.reactivex.functions.Function
import okhttp3.ResponseBody

class FontBodyPairer(private val font: BridgeThemeFont): Function<ResponseBody, Pair<BridgeThemeFont, ResponseBody>> {
    override fun apply(body: ResponseBody): Pair<BridgeThemeFont, ResponseBody> {
        return Pair(font, body)
    }
}
