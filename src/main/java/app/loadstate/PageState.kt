/*
 * Lists the three states a page load can be in.
 */
package app.loadstate

enum class PageState {
    LOADING, LOADED, ERROR
}
