// Stand-in for RoboSwag's storable Store: where a Storable keeps its value under a key.
package ru.touchin.roboswag.core.observables.storable

import java.lang.reflect.Type

interface Store<K, S> {

    fun storeObject(storeObjectType: Type, key: K, storeObject: S?)

    fun loadObject(storeObjectType: Type, key: K): S?
}
