/*
 * Attaches the stored user key, encrypted, as an "api_key" form field on outgoing POST requests,
 * and reads the server's replies to keep that key current or to turn error replies into
 * exceptions. A 200 reply whose JSON carries "api_key" replaces the stored key with its decrypted
 * value. A 400 reply with a JSON body is mapped to a ServerException, or one of its subclasses,
 * which is thrown after the response is closed. If that exception's isRetryable() is true, the
 * stored user info is cleared first. Other status codes pass through untouched.
 */
package app.api.interceptor

import android.content.Context
import app.database.dao.UserInfoDao
import app.util.decrypt
import app.util.encrypt
import app.util.peekString
import com.dalrovel.android.logic.api.exceptions.InvalidRateException
import com.dalrovel.android.logic.api.exceptions.OutdatedVersionException
import com.dalrovel.android.logic.api.exceptions.ServerException
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

class ApiKeyInterceptor(
        val context: Context,
        val userInfoDao: UserInfoDao
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // The stored key is sent encrypted. With no user info or no key, the
        // request is left unchanged.
        val apiKey = userInfoDao.getUserInfo()?.apiKey?.let { it.encrypt(context) }

        var request = chain.request()
        val body = request.body()
        // A POST whose body is not a FormBody gets a new form body holding only api_key, because
        // only FormBody fields are copied over.
        if (apiKey != null && request.method() == "POST") {
            val newBody = FormBody.Builder().let {
                if (body is FormBody) {
                    // addEncoded copies the existing fields exactly as already encoded, so they
                    // are not encoded a second time, while add below encodes the key value.
                    repeat(body.size()) { index ->
                        it.addEncoded(body.encodedName(index), body.encodedValue(index))
                    }
                }
                it.add("api_key", apiKey)
                it.build()
            }
            request = request.newBuilder()
                    .post(newBody)
                    .build()
        }

        val response = chain.proceed(request)
        var exception: ServerException? = null
        when (response.code()) {
            200 -> {
                var newApiKey: String? = null
                response.body()?.let { it.peekString() }?.let {
                    try {
                        val json = JSONObject(it)
                        // getString throws when "api_key" is missing, as does JSONObject for a
                        // body that is not JSON, so such replies leave the stored key unchanged.
                        newApiKey = json.getString("api_key")
                    } catch (ignored: JSONException) {
                    }
                }
                if (newApiKey != null) {
                    userInfoDao.updateApiKey(newApiKey!!.decrypt(context))
                }
            }
            400 -> {
                response.body()?.let { it.peekString() }?.let {
                    try {
                        val json = JSONObject(it)
                        // optInt gives 0 and optString gives an empty string when a field is
                        // missing. For example, error_code 405 maps to InvalidRateException, 505
                        // to OutdatedVersionException, and a missing code to ServerException(0,
                        // ...).
                        val errorCode = json.optInt("error_code")
                        val errorText = json.optString("error_text")
                        exception = when (errorCode) {
                            405 -> InvalidRateException(errorCode, errorText)
                            505 -> OutdatedVersionException(errorCode, errorText)
                            else -> ServerException(errorCode, errorText)
                        }
                    } catch (ignored: JSONException) {
                    }
                }
                // A 400 reply whose body is not JSON leaves exception null and is returned to the
                // caller like any other response.
                if (exception != null) {
                    if (exception!!.isRetryable()) {
                        userInfoDao.clearUserInfo()
                    }
                    // The caller never receives this response, so it is closed here before the
                    // throw.
                    response.close()
                    throw exception!!
                }
            }
        }

        return response
    }
}
