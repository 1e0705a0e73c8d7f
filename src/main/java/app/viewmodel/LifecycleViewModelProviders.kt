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

    fun of(owner: Fragment, factory: ViewModelProvider.Factory = getViewModelFactory(owner)) = ViewModelProvider(owner, factory)

    fun of(owner: FragmentActivity, factory: ViewModelProvider.Factory = getViewModelFactory(owner)) = ViewModelProvider(owner, factory)

    fun of(owner: ViewController<*, *>, factory: ViewModelProvider.Factory = getViewModelFactory(owner)) = of(owner.fragment, factory)

    fun getViewModelFactory(owner: Fragment): ViewModelProvider.Factory = getViewModelFactory(owner.requireActivity())

    fun getViewModelFactory(owner: FragmentActivity): ViewModelProvider.Factory = (owner.application as ViewModelFactoryProvider).factory

    fun getViewModelFactory(owner: ViewController<*, *>): ViewModelProvider.Factory = getViewModelFactory(owner.activity)
}
