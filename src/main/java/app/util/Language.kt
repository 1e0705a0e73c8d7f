package app.util

import android.content.Context
import com.dalrovel.android.api.Language

/**
 * The language of the context's current locale; EN when no Language matches it.
 */
fun Context.getLanguage(): Language {
    val code = resources.configuration.locales[0].language
    return Language.values().firstOrNull { it.name.equals(code, ignoreCase = true) } ?: Language.EN
}

/** The language's site subdomain, e.g. "ru". */
fun getSubdomain(language: Language): String = language.name.lowercase()
