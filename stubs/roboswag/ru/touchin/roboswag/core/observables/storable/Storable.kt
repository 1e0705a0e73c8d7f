// Stand-in for RoboSwag's Storable and its Builder: a stored value whose reads give an Optional.
package ru.touchin.roboswag.core.observables.storable

import ru.touchin.roboswag.core.utils.Optional
import java.lang.reflect.Type

class Storable<K, T, S>(builder: Builder<K, T, S>) : BaseStorable<K, T, S, Optional<T>>(builder) {

    override fun toResult(value: T?) = Optional(value)

    class Builder<K, T, S>(
            val key: K,
            val objectType: Type,
            val storeObjectType: Type,
            val store: Store<K, S>,
            val converter: Converter<T, S>
    ) {
        var observeStrategy: BaseStorable.ObserveStrategy? = null
    }
}
