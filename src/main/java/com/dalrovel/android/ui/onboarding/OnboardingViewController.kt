/*
 * Runs a four-page onboarding carousel in which a ViewPager of text fragments sits over one shared
 * GIF image and background that follow the selected page. The pager and the dot tabs keep each
 * other in step through listeners. Every page change goes through onPageChange, which swaps the
 * GIF, the background color, the button title and the next-button action. The close button and the
 * next button on the last page both end onboarding through the view model and then open the
 * startup screen.
 */
package com.dalrovel.android.ui.onboarding

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.di.providers.OnboardingViewModel
import app.ui.base.BaseActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.ImageViewTarget
import com.dalrovel.android.R
import com.dalrovel.android.activities.StartupActivity
import com.google.android.material.tabs.TabLayout
import app.util.setOnClickAction
import app.viewmodel.LifecycleViewModelProviders
import ru.touchin.roboswag.components.navigation.viewcontrollers.EmptyState
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewController

class OnboardingViewController constructor(
    creationContext: ViewController.CreationContext
) : ViewController<BaseActivity, EmptyState>(
    creationContext, R.layout.view_controller_onboarding
) {

    companion object {
        const val PAGE_COUNT = 4

        /**
         * Indexed directly by pager position, so the order must match OnboardingPage and there
         * must be at least one entry per page, or onPageChange throws
         * ArrayIndexOutOfBoundsException.
         */
        private val gifResIds = arrayOf(
            R.drawable.gif_onboarding_welcome,
            R.drawable.gif_onboarding_wallet,
            R.drawable.gif_onboarding_exchange,
            R.drawable.gif_onboarding_secure
        )

        /**
         * Same indexing rule as gifResIds: entry N colors the layout behind page N.
         */
        private val colorsResIds = arrayOf(
            R.color.onboarding_background_welcome,
            R.color.onboarding_background_wallet,
            R.color.onboarding_background_exchange,
            R.color.onboarding_background_secure
        )
    }

    // Models
    private val viewModel =
        LifecycleViewModelProviders.of(this, LifecycleViewModelProviders.defaultFactory(this))[OnboardingViewModel::class.java]

    // Views
    private val pager: ViewPager = findViewById(R.id.view_controller_onboarding_pager)
    private val image: ImageView = findViewById(R.id.view_controller_onboarding_image)
    private val layout: View = findViewById(R.id.view_controller_onboarding_layout)
    private val tabLayoutDots: TabLayout = findViewById(R.id.view_controller_onboarding_layout_dots)
    private val buttonNext: TextView = findViewById(R.id.view_controller_onboarding_next)
    private val buttonClose: View = findViewById(R.id.view_controller_onboarding_close)

    /**
     * Fragments come from the activity's supportFragmentManager, and getItem builds each page's
     * fragment from its position.
     */
    private val adapter: OnboardingPagerAdapter =
        OnboardingPagerAdapter(
            activity.supportFragmentManager
        )

    /**
     * Listeners are attached first, and the first page is then applied by hand because the page
     * listener only reacts to later selections. Without the onPageChange(0) call the first page
     * would have no GIF, color, title or next action.
     */
    init {
        setupPagerAndDots()
        buttonClose.setOnClickAction { completeOnboarding() }
        onPageChange(0)
    }

    /**
     * Shared exit path for the close button and the last page's button: it records completion,
     * finishes this activity and starts StartupActivity.
     */
    private fun completeOnboarding() {
        viewModel.completeOnboarding()
        activity.finish()
        startActivity(Intent(activity, StartupActivity::class.java))
    }

    /**
     * Loop count 1 makes the welcome GIF play once and -1 makes the other pages loop.
     */
    private fun onPageChange(position: Int) {
        Glide.with(activity)
            .load(gifResIds[position])
            .into(GifImageTarget(image, if (position == 0) 1 else -1))

        // Position 3 is the last of the four pages, so only there does the button read as a start
        // action.
        val buttonTextRes = if (position == 3) {
            R.string.common_onboarding_start_button_title
        } else {
            R.string.global_word_next
        }
        buttonNext.text = getString(buttonTextRes)
        layout.setBackgroundColor(getColor(colorsResIds[position]))

        // The listener is replaced on each page change so that the lambda captures the current
        // position. For example, on position 1 a tap moves the pager to 2, and on position 3 a tap
        // ends onboarding.
        buttonNext.setOnClickAction {
            if (position < 3) {
                pager.currentItem = position + 1
            } else {
                completeOnboarding()
            }
        }
    }

    private fun setupPagerAndDots() {
        pager.adapter = adapter
        pager.overScrollMode = View.OVER_SCROLL_NEVER
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Moves the dot indicator along with swipes; the safe call skips the step when the
            // TabLayout has no tab at that index.
            override fun onPageSelected(position: Int) {
                onPageChange(position)
                tabLayoutDots
                    .getTabAt(position)
                    ?.apply { select() }
            }
        })

        tabLayoutDots.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            // Tapping a dot jumps the pager, which then comes back through onPageSelected.
            override fun onTabSelected(tab: TabLayout.Tab) {
                pager.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
        })
    }

    // ======== Pager and fragments ========

    private class OnboardingPagerAdapter(
        fm: FragmentManager
    ) : FragmentPagerAdapter(fm) {

        /**
         * The page count comes from the enum, so adding a page also needs matching entries in both
         * resource arrays.
         */
        override fun getCount(): Int = OnboardingPage.values().size

        /**
         * The enum's declaration order decides which page appears at each position.
         */
        override fun getItem(position: Int): Fragment = OnboardingPageFragment().apply {
            arguments = OnboardingPageFragment.createArguments(OnboardingPage.values()[position])
        }
    }

    /**
     * Each entry pairs the title and description strings shown by OnboardingPageFragment.
     */
    enum class OnboardingPage(@param:StringRes val titleRes: Int, @param:StringRes val descriptionRes: Int) {
        PAGE_1(R.string.common_onboarding_welcome_title, R.string.common_onboarding_welcome_description),
        PAGE_2(R.string.common_onboarding_wallet_title, R.string.common_onboarding_wallet_description),
        PAGE_3(R.string.common_onboarding_exchange_title, R.string.common_onboarding_exchange_description),
        PAGE_4(R.string.common_onboarding_secure_title, R.string.common_onboarding_secure_description);
    }

    // ======== GIF image ========

    private inner class GifImageTarget(view: ImageView, private val direction: Int) : ImageViewTarget<Drawable>(view) {

        // direction is the GIF's loop count: the first page plays once, the others loop.
        override fun setResource(resource: Drawable?) {
            (resource as? GifDrawable)?.setLoopCount(direction)
            // Drawables that are not GIFs skip the loop setting and are still displayed; a null
            // resource clears the image.
            view.setImageDrawable(resource)
        }
    }

    /**
     * The fragment gets its page only from its arguments and has a no-argument constructor, which
     * lets the framework recreate it.
     */
    class OnboardingPageFragment : Fragment() {

        companion object {
            private const val PAGE_ARG = "PAGE_ARG"

            /**
             * The page is stored by enum name and read back with valueOf in onCreateView.
             */
            fun createArguments(page: OnboardingPage): Bundle {
                return Bundle().apply {
                    putString(PAGE_ARG, page.name)
                }
            }
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            // Missing arguments fall back to PAGE_1, while a stored name that matches no entry
            // makes valueOf throw IllegalArgumentException.
            val page = arguments?.getString(PAGE_ARG)?.let { OnboardingPage.valueOf(it) } ?: OnboardingPage.PAGE_1
            val view = inflater.inflate(R.layout.item_onboarding_page, container, false)

            view.findViewById<TextView>(R.id.view_controller_onboarding_title).setText(page.titleRes)
            view.findViewById<TextView>(R.id.view_controller_onboarding_description).setText(page.descriptionRes)
            return view
        }
    }
}
