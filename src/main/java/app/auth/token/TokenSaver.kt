/*
 * Saves each refreshed token response through the repository's SessionManager before it becomes a
 * header.
 */
package app.auth.token

import com.cysanix.fs.auth.data.model.TokenResponse
import io.reactivex.functions.Consumer

internal class TokenSaver(private val repository: AuthRepository) : Consumer<TokenResponse> {
    override fun accept(tokenResponse: TokenResponse) {
        repository.tokenStorage.saveToken(tokenResponse)
    }
}
