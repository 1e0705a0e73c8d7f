/*
 * Lazy value with no synchronization: the first read runs the initializer and keeps its result for
 * later reads.
 */
package j

import java.io.Serializable

internal class UnsafeLazy<T>(initializer: Function0<T>) : Lazy<T>, Serializable {
    private var initializer: Function0<T>? = initializer
    private var stored: Any? = UNINITIALIZED_VALUE

    override val value: T
        get() {
            if (stored === UNINITIALIZED_VALUE) {
                // If the initializer throws, nothing is stored and it is kept, so the next read
                // tries again.
                stored = initializer!!()
                initializer = null
            }
            @Suppress("UNCHECKED_CAST")
            return stored as T
        }

    override fun toString(): String = if (stored !== UNINITIALIZED_VALUE) value.toString() else "Lazy value not initialized yet."

}
