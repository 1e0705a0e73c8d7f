/*
 * Looks up the requested class by exact key in an injected provider map and calls that provider on
 * every create.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

/** Creates view models from the providers registered for their classes. */
@Suppress("UNCHECKED_CAST")
class ViewModelFactory(
        private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val viewModel = creators[modelClass]?.get()
        // The cast is unchecked, so only a missing key or a null result throws.
        return viewModel as? T ?: throw IllegalArgumentException("Unknown model class $modelClass")
    }
}
