package app.data

/** The state of a Completable delivered through LiveData. */
sealed class PinEvent {
    object Loading : PinEvent()

    object Success : PinEvent()

    class Error(val error: Throwable) : PinEvent()
}
