/*
 * Stores a copy of the user info with the username encrypted as email and nonceValue hashed as the
 * PIN under a fresh salt.
 */
package app.widget

import app.database.entity.UserInfoEntity
import app.util.encrypt
import io.reactivex.functions.Consumer

internal class SaveUserInfoConsumer(
        private val loginManager: WidgetInfoRepository,
        private val username: String,
        private val nonceValue: String
) : Consumer<UserInfoEntity> {

    override fun accept(userInfo: UserInfoEntity) {
        // A new salt on each save; it is stored as pinSalt so the hash can be recomputed.
        val salt = UserInfoEntity.generateSalt()
        val userInfoToSave = userInfo.copy(
                email = username.encrypt(loginManager.context),
                pin = UserInfoEntity.hashPin(nonceValue, salt), pinSalt = salt)
        loginManager.userInfoDao.saveUserInfo(userInfoToSave)
    }

}
