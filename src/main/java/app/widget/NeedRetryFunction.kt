package app.widget

/**
 * Exposes LoginManager.needRetry as a two-argument function value.
 */
internal class NeedRetryFunction(private val receiver: LoginManager) : Function2<Int, Throwable, Boolean> {
    override operator fun invoke(retailPointId: Int, throwable: Throwable): Boolean {
        return receiver.needRetry(retailPointId, throwable)
    }
}
