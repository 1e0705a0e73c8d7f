package app.util

import android.content.Context
import com.dalrovel.android.api.Language
import okhttp3.ResponseBody

/** The app's language from the device locale; English for any other. */
@Suppress("DEPRECATION")
fun getLanguage(context: Context): Language =
    Language.values().firstOrNull { it.name.equals(context.resources.configuration.locale.language, true) } ?: Language.EN

/** The body's text, read from a copy of its buffer, so Retrofit can still parse the body. */
fun ResponseBody.peekString(): String = source().let {
    it.request(Long.MAX_VALUE)
    it.buffer().clone().readString(contentType()?.charset() ?: Charsets.UTF_8)
}
