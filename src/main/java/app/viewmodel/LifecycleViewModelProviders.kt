package app.viewmodel

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewController

/**
 * View models of a screen are kept by its fragment (a ViewController's too) or activity. The factory
 * is the application's, which must be a ViewModelFactoryProvider.
 */
object LifecycleViewModelProviders {

    fun of(owner: Fragment, factory: ViewModelProvider.Factory = defaultFactory(owner)) = ViewModelProvider(owner, factory)

    fun of(owner: FragmentActivity, factory: ViewModelProvider.Factory = defaultFactory(owner)) = ViewModelProvider(owner, factory)

    fun of(owner: ViewController<*, *>, factory: ViewModelProvider.Factory = defaultFactory(owner)) = of(owner.fragment, factory)

    fun defaultFactory(owner: Fragment): ViewModelProvider.Factory = defaultFactory(owner.requireActivity())

    fun defaultFactory(owner: FragmentActivity): ViewModelProvider.Factory = (owner.application as ViewModelFactoryProvider).factory

    fun defaultFactory(owner: ViewController<*, *>): ViewModelProvider.Factory = defaultFactory(owner.activity)

    // The same factory under the other names the screens call it by.
    fun factory(owner: Fragment) = defaultFactory(owner)

    fun factory(owner: ViewController<*, *>) = defaultFactory(owner)

    fun createFactory(owner: Fragment) = defaultFactory(owner)

    fun createFactory(owner: ViewController<*, *>) = defaultFactory(owner)
}
