// Stand-in for RoboSwag's ViewControllerNavigation: a back stack of ViewController screens in one container.
package ru.touchin.roboswag.components.navigation.viewcontrollers

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * Every screen, the first one too, is a back stack entry. A new screen is added over the current
 * one, which is detached: its view and controller are destroyed, and both are built again from its
 * state when it is shown again (a result handed to it meanwhile reaches the new controller).
 */
class ViewControllerNavigation<TActivity : FragmentActivity>(
        private val activity: TActivity,
        val fragmentManager: FragmentManager,
        @IdRes private val containerId: Int
) {

    fun navigate(viewControllerClass: Class<out ViewController<out TActivity, *>>, state: Parcelable?) =
            push(ViewControllerFragment::class.java, ViewControllerFragment.args(viewControllerClass, state))

    /** The new screen's fragment gets targetFragment and requestCode, to hand its result back. */
    fun navigateForResult(
            viewControllerClass: Class<out ViewController<out TActivity, *>>,
            state: Parcelable?,
            fragment: Fragment,
            requestCode: Int
    ) = push(ViewControllerFragment::class.java, ViewControllerFragment.args(viewControllerClass, state), null, fragment, requestCode)

    fun push(
            fragmentClass: Class<out Fragment>,
            args: Bundle? = null,
            backStackName: String? = null,
            targetFragment: Fragment? = null,
            requestCode: Int = 0
    ) {
        val fragment = fragmentManager.fragmentFactory.instantiate(activity.classLoader, fragmentClass.name)
        fragment.arguments = args
        targetFragment?.let { target ->
            fragment.setTargetFragment(target.takeIf { it.parentFragmentManager === fragmentManager }, requestCode)
            // A tab of the shell (a child fragment) asks results of screens opened over the whole shell: AndroidX
            // takes targets from one manager only, so such a target is set once the new fragment is attached.
            if (target.parentFragmentManager !== fragmentManager) fragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentAttached(fm: FragmentManager, attached: Fragment, context: Context) {
                    if (attached !== fragment) return
                    Fragment::class.java.getDeclaredField("mTarget").apply { isAccessible = true }.set(fragment, target)
                    fm.unregisterFragmentLifecycleCallbacks(this)
                }
            }, false)
        }
        val transaction = fragmentManager.beginTransaction()
        fragmentManager.findFragmentById(containerId)?.let { transaction.detach(it) }
        transaction.add(containerId, fragment).addToBackStack(backStackName).commit()
    }

    /** Closes the current screen; closing the first one finishes the activity. */
    fun navigateBack() {
        if (fragmentManager.backStackEntryCount > 1) fragmentManager.popBackStack() else activity.finish()
    }

    fun goBack() = navigateBack()

    fun back() = navigateBack()

    /** Goes back to the first screen. */
    fun reset() {
        if (fragmentManager.backStackEntryCount > 1) {
            fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(1).id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }
}
