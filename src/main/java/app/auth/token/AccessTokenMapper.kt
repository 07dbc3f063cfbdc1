/*
 * Formats a token response's access token as a "Bearer " header value on the refresh path.
 */
package app.auth.token

import com.cysanix.fs.auth.data.model.TokenResponse
import io.reactivex.functions.Function

internal object AccessTokenMapper : Function<TokenResponse, String> {
    override fun apply(tokenResponse: TokenResponse) =
        "Bearer ${tokenResponse.accessToken}"
}
