package app.widget

import app.database.entity.UserInfoEntity
import app.util.decrypt
import io.reactivex.functions.Function
import ru.touchin.roboswag.core.utils.Optional

/**
 * An empty list or a null email gives an Optional holding null, not an error. Decryption uses
 * the repository's context.
 */
internal class DecryptedUserInfoMapper(private val widgetInfoRepository: WidgetInfoRepository) :
        Function<List<UserInfoEntity>, Optional<String>> {

    override fun apply(userInfo: List<UserInfoEntity>): Optional<String> =
            Optional(userInfo.firstOrNull()?.email?.decrypt(widgetInfoRepository.context))
}
