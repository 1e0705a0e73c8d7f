/*
 * True only when the list's first user info has both an API key and a PIN; an empty list gives
 * false.
 */
package app.widget

import app.database.entity.UserInfoEntity
import io.reactivex.functions.Function

internal object HasCompleteUserInfoFilter : io.reactivex.functions.Function<List<UserInfoEntity>, Boolean> {
    override fun apply(it: List<UserInfoEntity>): Boolean {
        val firstEntry = it.firstOrNull()
        return firstEntry != null && firstEntry.apiKey != null && firstEntry.pin != null
    }
}
