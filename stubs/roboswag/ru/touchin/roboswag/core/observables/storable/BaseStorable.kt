// Stand-in for RoboSwag's BaseStorable: a value kept in a Store under a key, read and written through Rx.
package ru.touchin.roboswag.core.observables.storable

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import ru.touchin.roboswag.core.utils.Optional

/**
 * T is the value, S the form the store keeps and R what reads return.
 */
abstract class BaseStorable<K, T, S, R : Any>(builder: Storable.Builder<K, T, S>) {

    enum class ObserveStrategy { CACHE_ACTUAL_VALUE }

    private val key = builder.key
    private val objectType = builder.objectType
    private val storeObjectType = builder.storeObjectType
    private val store = builder.store
    private val converter = builder.converter
    private val cacheValue = builder.observeStrategy == ObserveStrategy.CACHE_ACTUAL_VALUE
    private val changes = PublishSubject.create<Optional<T>>()
    @Volatile
    private var cached: Optional<T>? = null

    protected abstract fun toResult(value: T?): R

    private fun load(): Optional<T> = cached
            ?: Optional(converter.toObject(objectType, storeObjectType, store.loadObject(storeObjectType, key)))
                    .also { if (cacheValue) cached = it }

    fun getSync(): R = toResult(load().value)

    fun setSync(value: T?) {
        store.storeObject(storeObjectType, key, converter.toStoreObject(objectType, storeObjectType, value))
        if (cacheValue) cached = Optional(value)
        changes.onNext(Optional(value))
    }

    fun get(): Single<R> = Single.fromCallable { getSync() }

    fun set(value: T?): Completable = Completable.fromAction { setSync(value) }

    fun observe(): Observable<R> = changes.map { toResult(it.value) }.startWith(Observable.fromCallable { getSync() })
}
