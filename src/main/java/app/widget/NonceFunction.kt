/*
 * Pulls the nonce string out of an APIKeyNonceResponse; ApiKeyNonceMapper uses it through
 * FunctionAdapter.
 */
package app.widget

import com.dalrovel.android.api.APIKeyNonceResponse

object NonceFunction : Function1<APIKeyNonceResponse, String> {
    override fun invoke(p1: APIKeyNonceResponse): String {
        return p1.getNonce()
    }
}
