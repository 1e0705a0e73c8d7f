package app.widget

import app.database.entity.UserInfoEntity
import app.decrypt
import io.reactivex.functions.Function
import lib.core.ext.data.model.MainCurrency

/**
 * An empty list or a null email gives a MainCurrency holding null, not an error. Decryption uses
 * the repository's context.
 */
internal class DecryptedUserInfoMapper(private val widgetInfoRepository: WidgetInfoRepository) :
        Function<List<UserInfoEntity>, MainCurrency<String?>> {

    override fun apply(userInfo: List<UserInfoEntity>): MainCurrency<String?> =
            MainCurrency(userInfo.firstOrNull()?.email?.decrypt(widgetInfoRepository.context))
}
