/*
 * Names the display states a loading view can be in.
 */
package app.input

enum class LoadingState {
    LOADING,
    ERROR,
    EMPTY,
    SHOW_CONTENT,
    INIT
}
