/*
 * A nested back stack of screens in a bare FrameLayout. The lazy ViewControllerNavigation pushes
 * screens into this fragment's child fragment manager, and the activity's back dispatch reaches
 * onBackPressed only between onAttach, which registers the listener, and onDetach, which removes
 * it. The first screen is pushed only when the view is created without saved state. After a
 * restore, the child fragment manager brings back the screens it holds.
 */
package app.ui.navigation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.ui.base.BaseActivity
import com.dalrovel.android.R
import ru.touchin.roboswag.components.navigation.activities.OnBackPressedListener
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewControllerFragment
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewControllerNavigation

/**
 * A nested back stack of screens; its arguments (ViewControllerFragment.args) name the first screen.
 * While it is its parent's primary navigation fragment, back closes its screens down to the first.
 */
class NavigationFragment : Fragment(), OnBackPressedListener {

    /**
     * This is lazy because requireActivity and childFragmentManager need an attached fragment. Its
     * first use comes from onViewCreated or onBackPressed.
     */
    val screenNavigation by lazy {
        ViewControllerNavigation(requireActivity() as BaseActivity, childFragmentManager, R.id.fragment_navigation_container)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as BaseActivity).addOnBackPressedListener(this)
    }

    override fun onDetach() {
        (requireActivity() as BaseActivity).removeOnBackPressedListener(this)
        super.onDetach()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context).apply { id = R.id.fragment_navigation_container }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            screenNavigation.push(ViewControllerFragment::class.java, arguments)
        }
    }

    override fun onBackPressed(): Boolean {
        // With fewer than two entries, for example one, only the first screen is left, so false
        // hands back to the activity.
        if (parentFragmentManager.primaryNavigationFragment != this || childFragmentManager.backStackEntryCount < 2) return false
        screenNavigation.navigateBack()
        return true
    }
}
