/*
 * Exposes a ViewModelFactory to whatever implements it.
 */
package app.viewmodel

interface ViewModelFactoryProvider {
    val factory: ViewModelFactory
}
