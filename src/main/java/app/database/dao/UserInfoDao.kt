/*
 * Keeps a single user_info row and changes its fields inside transactions. Each update reads the
 * first row, falls back to defaultUserInfo when the table is empty, and saves a modified copy with
 * REPLACE, so the row with the same id is overwritten. checkPin hashes the candidate with the
 * stored salt and keeps a count of failed attempts.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.database.entity.UserInfoEntity
import io.reactivex.Flowable

@Dao
abstract class UserInfoDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveUserInfo(userInfo: UserInfoEntity)

    @Query("DELETE FROM user_info")
    abstract fun clearUserInfo()

    /**
     * Emits a list of zero or one row, and emits again whenever user_info changes.
     */
    @Query("SELECT * FROM user_info LIMIT 1")
    abstract fun observeUserInfo(): Flowable<List<UserInfoEntity>>

    /**
     * Returns null when the table is empty, which every caller below replaces with
     * defaultUserInfo.
     */
    @Query("SELECT * FROM user_info LIMIT 1")
    abstract fun getUserInfo(): UserInfoEntity?

    @Transaction
    open fun updateApiKey(apiKey: String) {
        // Reading and saving inside one transaction keeps another write from landing between the
        // two steps.
        val userInfo = getUserInfo() ?: defaultUserInfo
        saveUserInfo(
            userInfo = userInfo.copy(apiKey = apiKey)
        )
    }

    @Transaction
    open fun checkPin(pinToCheck: String): Pair<Boolean, Int> {
        val userInfo = getUserInfo() ?: defaultUserInfo
        val hash = UserInfoEntity.hashPin(pinToCheck, userInfo.pinSalt.orEmpty())
        // If no pin is stored, pin is null and the computed hash never equals it, so every check
        // fails and counts as an attempt.
        val isValid = hash == userInfo.pin
        // On success the stored counter is reset, but the previous count is returned
        var attempts = userInfo.pinAttempts
        // Example: with 2 stored attempts, a wrong pin saves 3 and returns (false, 3), and a right
        // pin saves 0 and returns (true, 2).
        if (!isValid) {
            attempts++
            saveUserInfo(userInfo.copy(pinAttempts = attempts))
        } else {
            saveUserInfo(userInfo.copy(pinAttempts = 0))
        }
        return isValid to attempts
    }

    @Transaction
    open fun setFingerprintEnabled(enabled: Boolean) {
        val userInfo = getUserInfo() ?: defaultUserInfo
        saveUserInfo(userInfo.copy(fingerprintEnabled = enabled))
    }
    companion object {
        /**
         * The fallback uses id 1, so the first save on an empty table creates the row with id 1.
         */
        val defaultUserInfo = UserInfoEntity(id = 1, email = null, apiKey = null, pin = null, pinSalt = null, fingerprintEnabled = false, pinAttempts = 0)
    }
}
