/*
 * Supplies a pager with one ViewControllerFragment per Page, built from the page's controller
 * class and initial state and titled by its title. Using the parent's childFragmentManager keeps
 * the pages nested under that fragment.
 */
package app.address.adapter

import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.ui.base.BaseActivity
import androidx.fragment.app.FragmentStatePagerAdapter
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewController
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewControllerFragment

class PagesAdapter(private val parentFragment: Fragment, private val pages: List<Page>) :
    FragmentStatePagerAdapter(parentFragment.childFragmentManager) {

    override fun getCount() = pages.size

    override fun getItem(position: Int): Fragment = ViewControllerFragment().apply {
        // A fresh fragment is made on each call, and the state pager adapter restores any saved
        // state into it.
        arguments = ViewControllerFragment.args(pages[position].viewControllerClass, pages[position].initialState)
    }

    override fun getPageTitle(position: Int) = pages[position].title

    data class Page(
        val viewControllerClass: Class<out ViewController<out BaseActivity, out Parcelable>>,
        val initialState: Parcelable?,
        val title: String
    )
}
