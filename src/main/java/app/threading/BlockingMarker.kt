/*
 * Declares an empty marker interface with no members, which DefaultExecutor implements.
 */
package app.threading

interface BlockingMarker
