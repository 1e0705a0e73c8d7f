package j

import java.io.Serializable

/**
 * A success holds its value directly, and a failure holds a Failure wrapper. The `value is
 * Failure` check is what tells them apart. As a value class, Result usually has no boxing object
 * at runtime.
 */
@JvmInline
public value class Result<out T> @PublishedApi internal constructor(
    @PublishedApi
    internal val value: Any?
) : Serializable {
    // discovery

    /**
     * Returns `true` if this instance represents successful outcome.
     * In this case [isFailure] returns `false`.
     */
    public val isSuccess: Boolean get() = value !is Failure

    /**
     * Returns `true` if this instance represents failed outcome.
     * In this case [isSuccess] returns `false`.
     */
    public val isFailure: Boolean get() = value is Failure

    // value & exception retrieval

    /**
     * Returns the encapsulated [Throwable] exception if this instance represents [failure][isFailure] or `null`
     * if it is [success][isSuccess].
     */
    public fun exceptionOrNull(): Throwable? = when (value) {
        is Failure -> value.exception
        else -> null
    }

    public companion object

    /**
     * Failure exception that encapsulates the specified [exception] instance as a failure.
     */
    public class Failure(
        @JvmField
        public val exception: Throwable
    ) : Serializable {
        /**
         * Throwable does not override equals, so failures compare by exception identity unless
         * that exception class overrides it.
         */
        override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception
        override fun hashCode(): Int = exception.hashCode()
        override fun toString(): String = "Failure($exception)"
    }
}
