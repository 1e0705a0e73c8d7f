package app.ui.navigation

import androidx.fragment.app.Fragment
import app.ui.base.BaseActivity
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewControllerNavigation

/**
 * A fragment with its own back stack of screens; BaseActivity navigates in the primary one.
 */
abstract class NavigationFragment : Fragment() {
    abstract val screenNavigation: ViewControllerNavigation<BaseActivity>
}
