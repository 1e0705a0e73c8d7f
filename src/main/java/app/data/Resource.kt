package app.data

/**
 * The state of an Rx call delivered through LiveData. Loading keeps the data of the previous result,
 * so a refresh can leave the shown content in place.
 */
sealed class Resource<out T> {
    open val data: T? get() = null

    fun dataOrNull(): T? = data

    class ResourceLoading<out T>(override val data: T? = null) : Resource<T>()

    class ResourceSuccess<out T>(override val data: T) : Resource<T>()

    class ResourceError(val error: Throwable) : Resource<Nothing>()
}
