/*
 * Sends the stored API key, decrypted, to dropKey; when the user info has no key the Completable
 * completes at once without a request.
 */
package app.widget

import app.database.entity.UserInfoEntity
import app.util.decrypt
import io.reactivex.Completable
import io.reactivex.functions.Function

internal class SyncUserInfoMapper(private val loginManager: LoginManager) : Function<UserInfoEntity, Completable> {

    override fun apply(userInfo: UserInfoEntity): Completable = userInfo.apiKey?.let {
        loginManager.loginApi.dropKey(it.decrypt(loginManager.context))
    } ?: Completable.complete()

}
