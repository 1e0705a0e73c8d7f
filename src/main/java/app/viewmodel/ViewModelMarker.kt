/*
 * Empty marker interface that DisposableViewModel implements; it declares no members.
 */
package app.viewmodel

interface ViewModelMarker
