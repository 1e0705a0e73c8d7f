package app.address.adapter

import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.ui.base.BaseActivity
import f.k.a.s
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewController

/**
 * The child fragment manager ties the pages to parentFragment. Count and titles come from the list
 * given at construction.
 */
class PagesAdapter(private val parentFragment: Fragment, private val pages: List<Page>) :
    s(parentFragment.childFragmentManager) {

    override fun getCount() = pages.size

    override fun getPageTitle(position: Int) = pages[position].title

    data class Page(
        val viewControllerClass: Class<out ViewController<out BaseActivity, out Parcelable>>,
        val initialState: Parcelable?,
        val title: String
    )
}
