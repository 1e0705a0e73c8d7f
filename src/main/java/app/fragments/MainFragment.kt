package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dalrovel.android.R
import com.dalrovel.android.ui.balance.BalanceViewController
import com.dalrovel.android.ui.history.list.HistoryViewController
import com.dalrovel.android.ui.preferences.PreferencesViewController
import com.dalrovel.android.ui.support.SupportViewController
import com.dalrovel.android.ui.utilities.UtilitiesViewController
import ru.touchin.roboswag.components.navigation.viewcontrollers.EmptyState
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewControllerFragment

/**
 * The logged-in shell: each bottom navigation item shows its main screen, which is kept while another
 * tab is shown. Screens opened from a tab go over the whole shell (the activity's screen navigation).
 * The tab screens are the activity's fragments (not this one's children), so a screen a tab opens for a
 * result can name the tab as its target; their views go and come back with this fragment's.
 */
class MainFragment : Fragment() {

    private val tabs = listOf(
            R.id.fragment_main_navigation_balance to BalanceViewController::class.java,
            R.id.fragment_main_navigation_history to HistoryViewController::class.java,
            R.id.fragment_main_navigation_utilities to UtilitiesViewController::class.java,
            R.id.fragment_main_navigation_preferences to PreferencesViewController::class.java,
            R.id.fragment_main_navigation_support to SupportViewController::class.java
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_main, container, false)

    /** The tab shown when the shell's view was last destroyed (a screen opened over the shell). */
    private var selectedTab: Int? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        tabs.forEach { (itemId, _) -> view.findViewById<View>(itemId).setOnClickListener { selectTab(itemId) } }
        selectTab(savedInstanceState?.takeIf { it.containsKey(SELECTED_TAB) }?.getInt(SELECTED_TAB)
                ?: selectedTab ?: tabs.first().first)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        tabs.firstOrNull { (itemId, _) -> view?.findViewById<View>(itemId)?.isActivated == true }
                ?.let { outState.putInt(SELECTED_TAB, it.first) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (!requireActivity().isFinishing) {
            parentFragmentManager.beginTransaction().apply { tabFragments().forEach { detach(it) } }.commitAllowingStateLoss()
        }
    }

    private fun tabFragments() = tabs.mapNotNull { (_, screenClass) -> parentFragmentManager.findFragmentByTag(screenClass.name) }

    private fun selectTab(itemId: Int) {
        selectedTab = itemId
        tabs.forEach { (id, _) -> requireView().findViewById<View>(id).isActivated = id == itemId }
        val screenClass = tabs.first { it.first == itemId }.second
        val transaction = parentFragmentManager.beginTransaction()
        tabFragments().forEach { transaction.hide(it) }
        parentFragmentManager.findFragmentByTag(screenClass.name)?.let { transaction.attach(it).show(it) }
                ?: transaction.add(R.id.fragment_main_content, ViewControllerFragment::class.java,
                        ViewControllerFragment.args(screenClass, EmptyState), screenClass.name)
        transaction.commit()
    }

    private companion object {
        const val SELECTED_TAB = "SELECTED_TAB"
    }
}
