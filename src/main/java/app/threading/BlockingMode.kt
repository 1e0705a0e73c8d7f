/*
 * Lists two blocking modes; DefaultExecutor's initializer reads NON_BLOCKING into a local.
 */
package app.threading

enum class BlockingMode {
    NON_BLOCKING,
    PROBABLY_BLOCKING
}
