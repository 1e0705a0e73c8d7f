/*
 * Reports whether the device looks rooted by running three checks in order and returning at the
 * first hit. The checks are build tags containing "test-keys", any of a fixed list of su binary or
 * Superuser paths existing, and "which su" printing at least one line.
 */
package app.security.root

import android.os.Build
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.Charset
import java.util.Locale

@Suppress("MemberVisibilityCanBePrivate", "unused")
object RootChecker {

    private val COMMANDS = arrayOf("/system/xbin/which", "su")
    private val SU_PATHS = arrayOf(
            "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
            "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su")

    fun isDeviceRooted() : Boolean {
        val tags = Build.TAGS
        if (tags != null && tags.lowercase(Locale.getDefault()).contains("test-keys")) return true

        val suChecksPassed = SU_PATHS.any { File(it).exists() }
        if (suChecksPassed) return true

        var process: Process? = null
        return try {
            // Runs /system/xbin/which with the argument "su". Any output line means an su binary
            // was found on the path.
            process = Runtime.getRuntime().exec(COMMANDS)
            val bufferedReader = BufferedReader(InputStreamReader(process.inputStream, Charset.defaultCharset()))
            bufferedReader.readLine() != null
        } catch (t: IOException) {
            // An IOException, for example when the which binary is absent, counts as not rooted.
            false
        } finally {
            // The process is destroyed whether or not reading succeeded.
            process?.destroy()
        }
    }
}
