package j

import java.io.Serializable
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.jvm.Volatile

/**
 * An initializer function is allowed to be invoked twice if there was a race condition
 * when the value hasn't been yet initialized.
 *
 */
internal class SafePublicationLazy<T>(initializer: Function0<T>) : Lazy<T>, Serializable {

    /**
     * Volatile so other threads see it nulled once the value is published.
     */
    @Volatile
    private var initializer: Function0<T>? = initializer

    // valueUpdater finds this field by its name "f"
    @Volatile
    private var f: Any? = UNINITIALIZED_VALUE

    override val value: T
        get() {
            val v1 = f
            if (v1 !== UNINITIALIZED_VALUE) {
                @Suppress("UNCHECKED_CAST")
                return v1 as T
            }
            val initialized: Function0<T>? = initializer
            // if we see null in initializer here, it means that the value is already set by another thread
            if (initialized != null) {
                val newValue = initialized()
                // Only the first thread to finish publishes. A thread that loses the race discards
                // its own result and returns the winner's value from f.
                if (valueUpdater.compareAndSet(this, UNINITIALIZED_VALUE, newValue)) {
                    // Cleared only after a successful CAS, which releases the references the
                    // initializer captured. If initialized() throws, f stays unset and the next
                    // read retries.
                    initializer = null
                    return newValue
                }
            }
            // Here another thread won the CAS or already cleared the initializer, so f is set.
            @Suppress("UNCHECKED_CAST")
            return f as T
        }

    override fun toString(): String =
        if (f !== UNINITIALIZED_VALUE) value.toString() else "Lazy value not initialized yet."

    companion object {
        private val valueUpdater = AtomicReferenceFieldUpdater.newUpdater(SafePublicationLazy::class.java, Any::class.java, "f")
    }
}
