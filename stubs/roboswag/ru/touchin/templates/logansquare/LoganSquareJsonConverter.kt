// Stand-in for RoboSwag's LoganSquare storable converter: keeps an object in its store as JSON text.
package ru.touchin.templates.logansquare

import com.bluelinelabs.logansquare.LoganSquare
import ru.touchin.roboswag.core.observables.storable.Converter
import java.io.IOException
import java.lang.reflect.Type

class LoganSquareJsonConverter<T : Any> : Converter<T, String> {

    override fun toStoreObject(objectType: Type, storeObjectType: Type, obj: T?): String? =
            obj?.let { convert { LoganSquare.serialize(it) } }

    @Suppress("UNCHECKED_CAST")
    override fun toObject(objectType: Type, storeObjectType: Type, storeObject: String?): T? =
            storeObject?.let { convert { LoganSquare.parse(it, objectType as Class<T>) } }

    private fun <R> convert(block: () -> R): R = try {
        block()
    } catch (e: IOException) {
        throw Converter.ConversionException("LoganSquare conversion failed", e)
    }
}
