/*
 * A singleton object that implements the member-less BlockingMarker interface and exposes a
 * release() method.
 */
package app.threading

object DefaultExecutor : BlockingMarker {

    init {
        val mode = BlockingMode.NON_BLOCKING
    }

    fun release() {
    }

}
