// Stand-in for RoboSwag's SameTypesConverter: the converter for values that the store keeps as they are.
package ru.touchin.roboswag.core.observables.storable

import java.lang.reflect.Type

class SameTypesConverter<T> : Converter<T, T> {

    override fun toStoreObject(objectType: Type, storeObjectType: Type, obj: T?): T? = obj

    override fun toObject(objectType: Type, storeObjectType: Type, storeObject: T?): T? = storeObject
}
