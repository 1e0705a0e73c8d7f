/*
 * Lazy value computed at most once per successful initialization, under a lock that is either the
 * given object or this instance.
 */
package j

import java.io.Serializable
import kotlin.jvm.Volatile

/**
 * A synchronized lazy.
 *
 */
@Suppress("USELESS_CAST")
internal class SynchronizedLazy<T>(initializer: Function0<T>, lock: Any? = null) : Lazy<T>, Serializable {

    private var initializer: Function0<T>? = initializer

    @Volatile
    private var stored: Any? = UNINITIALIZED_VALUE

    private val lock: Any = lock ?: this

    override val value: T
        get() {
            // Because stored is volatile, a value already set is returned without taking the lock.
            val v1 = stored
            if (v1 !== UNINITIALIZED_VALUE) {
                @Suppress("UNCHECKED_CAST")
                return v1 as T
            }

            return synchronized(lock) {
                // The check is repeated inside the lock because another thread may have stored the
                // value while this one waited.
                val v2 = stored
                if (v2 !== UNINITIALIZED_VALUE) {
                    @Suppress("UNCHECKED_CAST") (v2 as T)
                }
                else {
                    val typedValue = initializer!!()
                    stored = typedValue
                    // The initializer is dropped only after it returns, so if it throws, stored
                    // stays uninitialized and the next read tries again.
                    initializer = null
                    typedValue
                }
            }
        }

    override fun toString(): String = if (stored !== UNINITIALIZED_VALUE) value.toString() else "Lazy value not initialized yet."

}
