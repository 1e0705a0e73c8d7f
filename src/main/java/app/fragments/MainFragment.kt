package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.navigation.NavigationFragment
import com.dalrovel.android.R
import com.dalrovel.android.ui.balance.BalanceViewController
import com.dalrovel.android.ui.history.list.HistoryViewController
import com.dalrovel.android.ui.preferences.PreferencesViewController
import com.dalrovel.android.ui.support.SupportViewController
import com.dalrovel.android.ui.utilities.UtilitiesViewController
import ru.touchin.roboswag.components.navigation.viewcontrollers.EmptyState
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewControllerFragment

/**
 * The logged-in shell: each bottom navigation item opens its main screen in a NavigationFragment of
 * its own, which keeps that tab's back stack while another tab is shown.
 */
class MainFragment : Fragment() {

    private val tabs = listOf(
            R.id.fragment_main_navigation_balance to BalanceViewController::class.java,
            R.id.fragment_main_navigation_history to HistoryViewController::class.java,
            R.id.fragment_main_navigation_utilities to UtilitiesViewController::class.java,
            R.id.fragment_main_navigation_preferences to PreferencesViewController::class.java,
            R.id.fragment_main_navigation_support to SupportViewController::class.java
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity's screen navigation reaches the current tab through the primary navigation fragments.
        parentFragmentManager.beginTransaction().setPrimaryNavigationFragment(this).commit()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_main, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        tabs.forEach { (itemId, _) -> view.findViewById<View>(itemId).setOnClickListener { selectTab(itemId) } }
        selectTab(savedInstanceState?.getInt(SELECTED_TAB) ?: tabs.first().first)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        tabs.firstOrNull { (itemId, _) -> view?.findViewById<View>(itemId)?.isActivated == true }
                ?.let { outState.putInt(SELECTED_TAB, it.first) }
    }

    private fun selectTab(itemId: Int) {
        tabs.forEach { (id, _) -> requireView().findViewById<View>(id).isActivated = id == itemId }
        val screenClass = tabs.first { it.first == itemId }.second
        val transaction = childFragmentManager.beginTransaction()
        childFragmentManager.primaryNavigationFragment?.let { transaction.hide(it) }
        val tab = childFragmentManager.findFragmentByTag(screenClass.name)?.also { transaction.show(it) }
                ?: NavigationFragment().apply { arguments = ViewControllerFragment.args(screenClass, EmptyState) }
                        .also { transaction.add(R.id.fragment_main_content, it, screenClass.name) }
        transaction.setPrimaryNavigationFragment(tab).commit()
    }

    private companion object {
        const val SELECTED_TAB = "SELECTED_TAB"
    }
}
