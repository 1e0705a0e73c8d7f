package app.util

import okhttp3.ResponseBody

/** The body's text, read from a copy of its buffer, so Retrofit can still parse the body. */
fun ResponseBody.peekString(): String = source().let {
    it.request(Long.MAX_VALUE)
    it.buffer().clone().readString(contentType()?.charset() ?: Charsets.UTF_8)
}
