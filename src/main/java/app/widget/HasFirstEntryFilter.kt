/*
 * Returns the first user info's fingerprintEnabled flag, or false for an empty list; later entries
 * are ignored.
 */
package app.widget

import app.database.entity.UserInfoEntity
import io.reactivex.functions.Function

internal object HasFirstEntryFilter : io.reactivex.functions.Function<List<UserInfoEntity>, Boolean> {
    override fun apply(t: List<UserInfoEntity>): Boolean {
        val firstEntry = t.firstOrNull()
        return firstEntry?.fingerprintEnabled ?: false
    }
}
