package app.api.interceptor

import f.y.w
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import p.a.e.a.b.b.c_2
import p.a.e.b.b.c.h_2
import p.a.e.b.b.c.k_2
import ru.touchin.roboswag.core.observables.storable.Converter

/**
 * Adds the stored nonce to POST form requests and stores the new nonce from the response
 */
class NonceInterceptor(
        private val nonceStorable: k_2<String, String, String>
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // reads the stored nonce and converts it, logging conversion failures
        val storeObject = (nonceStorable.d as c_2).a(nonceStorable.c, nonceStorable.a_4)
        // A conversion failure is logged and treated as no nonce, so the request goes out without
        // one.
        val nonce = try {
            nonceStorable.e_4.b(nonceStorable.b_4, nonceStorable.c, storeObject) as String?
        } catch (e: Converter.ConversionException) {
            h_2.j.b(e, "Exception while trying to converting value of '%s' from store %s by %s",
                    nonceStorable.a_4, storeObject, nonceStorable.d, nonceStorable.e_4)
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
        response.body()?.let { w.a(it) }?.let {
            try {
                val jsonObject = JSONObject(it)
                val newNonce = jsonObject.getString("nonce")
                // The string "false" is never stored, so the previous nonce stays in place.
                if (newNonce != "false") {
                    nonceStorable.b(newNonce)
                }
            } catch (ignored: JSONException) {
            }
        }
        return response
    }
}
