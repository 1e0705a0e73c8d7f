/*
 * A Room row for the user's settings, with companion helpers for pins. generateSalt returns random
 * bytes as Base64. hashPin puts the salt before the pin and hashes the result with SHA-1, and
 * UserInfoDao.checkPin compares that hash with the stored pin.
 */
package app.database.entity

import android.util.Base64
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.util.hash
import java.security.SecureRandom

@Entity(tableName = "user_info")
data class UserInfoEntity(
    @JvmField
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") val id: Int,
    @JvmField
    @ColumnInfo(name = "email") val email: String?,
    @JvmField
    @ColumnInfo(name = "apiKey") val apiKey: String?,
    @JvmField
    @ColumnInfo(name = "pin") val pin: String?,
    @ColumnInfo(name = "pinSalt") val pinSalt: String?,
    @get:JvmName("isFingerprintEnabled")
    @ColumnInfo(name = "fingerprintEnabled") val fingerprintEnabled: Boolean,
    @ColumnInfo(name = "pinAttempts") val pinAttempts: Int
) {
    companion object {
        /**
         * @return java.lang.String with 32-bytes Base64
         */
        fun generateSalt(): String {
            val random = SecureRandom()
            // 32 bytes encode to 44 Base64 characters; Base64.DEFAULT also adds a line terminator.
            val bytes = ByteArray(32)
            random.nextBytes(bytes)
            return Base64.encodeToString(bytes, Base64.DEFAULT)
        }

        fun hashPin(pinToHash: String, salt: String): String {
            // The salt goes before the pin, and both the order and the algorithm must stay the
            // same, or no stored hash will match again.
            return (salt + pinToHash).hash("SHA-1")
        }
    }
}
