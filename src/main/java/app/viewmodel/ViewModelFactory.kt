package app.viewmodel

import f.o.w
import f.o.x.b_2
import i.a.a

/** Creates view models from the providers registered for their classes. */
@Suppress("UNCHECKED_CAST")
class ViewModelFactory(
        private val creators: Map<Class<out w>, @JvmSuppressWildcards a<w>>
) : b_2 {
    override fun <T : w> a(modelClass: Class<T>): T {
        val viewModel = creators[modelClass]?.get()
        // An unregistered class throws IllegalArgumentException; lookup needs the exact class, not
        // a supertype.
        return viewModel as? T ?: throw IllegalArgumentException("Unknown model class $modelClass")
    }
}
