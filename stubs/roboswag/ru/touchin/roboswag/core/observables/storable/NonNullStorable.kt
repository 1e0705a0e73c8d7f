// Stand-in for RoboSwag's NonNullStorable and its Builder: a stored value whose reads give a default while nothing is stored.
package ru.touchin.roboswag.core.observables.storable

class NonNullStorable<K, T : Any, S>(
        builder: Storable.Builder<K, T, S>,
        private val defaultValue: T
) : BaseStorable<K, T, S, T>(builder) {

    override fun toResult(value: T?) = value ?: defaultValue

    class Builder<K, T : Any, S>(private val builder: Storable.Builder<K, T, S>, private val defaultValue: T) {

        fun build() = NonNullStorable(builder, defaultValue)
    }
}
