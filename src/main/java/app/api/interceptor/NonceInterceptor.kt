package app.api.interceptor

import app.util.peekString
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import ru.touchin.roboswag.core.log.Lc
import ru.touchin.roboswag.core.observables.storable.Converter
import ru.touchin.roboswag.core.observables.storable.Storable

/**
 * Adds the stored nonce to POST form requests and stores the new nonce from the response
 */
class NonceInterceptor(
        private val nonceStorable: Storable<String, String, String>
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // reads the stored nonce and converts it, logging conversion failures
        // A conversion failure is logged and treated as no nonce, so the request goes out without
        // one.
        val nonce = try {
            nonceStorable.getSync().value
        } catch (e: Converter.ConversionException) {
            Lc.e(e, "Exception while trying to converting value of the nonce")
            null
        }
        val body = request.body()
        // Only form bodies sent with POST get the nonce. Other bodies and methods pass through
        // untouched.
        if (nonce != null && request.method() == "POST" && body is FormBody) {
            val newBody = FormBody.Builder().let {
                repeat(body.size()) { index ->
                    it.addEncoded(body.encodedName(index), body.encodedValue(index))
                }
                it.add("nonce", nonce)
                it.build()
            }
            request = request.newBuilder()
                    .method("POST", newBody)
                    .build()
        }

        val response = chain.proceed(request)
        // The nonce is read from responses of any status. A body that is not JSON, or that lacks
        // the field, keeps the stored nonce.
        response.body()?.let { it.peekString() }?.let {
            try {
                val jsonObject = JSONObject(it)
                val newNonce = jsonObject.getString("nonce")
                // The string "false" is never stored, so the previous nonce stays in place.
                if (newNonce != "false") {
                    nonceStorable.setSync(newNonce)
                }
            } catch (ignored: JSONException) {
            }
        }
        return response
    }
}
