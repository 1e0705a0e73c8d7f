// Stand-in for RoboSwag's storable Converter: turns a value into the form its store keeps, and back.
package ru.touchin.roboswag.core.observables.storable

import java.lang.reflect.Type

interface Converter<T, S> {

    fun toStoreObject(objectType: Type, storeObjectType: Type, obj: T?): S?

    fun toObject(objectType: Type, storeObjectType: Type, storeObject: S?): T?

    class ConversionException(message: String, cause: Throwable) : Exception(message, cause)
}
