/*
 * Adds a "lang" query parameter with the app language in lowercase to every request, plus a
 * User-Agent header built from the device model, the Android release and a stored fingerprint,
 * then passes the request on.
 */
package app.api.interceptor

import android.content.Context
import android.os.Build
import android.preference.PreferenceManager
import app.util.getLanguage
import okhttp3.Interceptor
import okhttp3.Response

class LanguageInterceptor(
        private val context: Context
) : Interceptor {
    @Suppress("DEPRECATION")
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url().newBuilder().apply {
            addQueryParameter("lang", context.getLanguage().name.lowercase())
        }.build()
        // With no stored fingerprint, the header contains the text "null".
        val fingerprint = PreferenceManager.getDefaultSharedPreferences(context).getString("FINGERPRINT", null)
        val newRequest = request.newBuilder()
                .url(url)
                .addHeader("User-Agent", "ExampleWallet/729 (${Build.MODEL}; Android/${Build.VERSION.RELEASE}; $fingerprint)")
                .build()
        return chain.proceed(newRequest)
    }
}
