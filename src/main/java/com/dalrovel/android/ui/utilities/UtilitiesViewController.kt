/*
 * Builds the utilities screen, which sets up the app bar with the utilities title and then wires
 * four buttons to screens for conversion, portfolio, currency rates and rate dynamics. One
 * listener class serves all four buttons: each instance holds a number that picks the destination
 * and a reference to this controller. When clicked, it casts that reference back to reach the
 * activity's screen navigation. The toolbar is set up first in init, and the fifth button is
 * hidden.
 */
package com.dalrovel.android.ui.utilities

import android.view.View
import com.dalrovel.android.R
import com.dalrovel.android.activities.MainActivity
import com.dalrovel.android.ui.converter.ConverterViewController
import com.dalrovel.android.ui.currencyrate.CurrencyRateViewController
import com.dalrovel.android.ui.portfolio.PortfolioViewController
import com.dalrovel.android.ui.ratedynamics.RateDynamicsViewController
import com.google.android.material.appbar.AppBarLayout
import ru.touchin.roboswag.components.navigation.viewcontrollers.EmptyState
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewController

class UtilitiesViewController(creationContext: ViewController.CreationContext) : ViewController<MainActivity, EmptyState>(creationContext, R.layout.view_controller_utilities) {

    init {
        initToolbar()
        findViewById<View>(R.id.view_controller_login_converter_button).setOnClickListener(ClickListener(0,this))
        findViewById<View>(R.id.view_controller_login_portfolio_button).setOnClickListener(ClickListener(1,this))
        findViewById<View>(R.id.view_controller_login_my_rates_button).setOnClickListener(ClickListener(2,this))
        findViewById<View>(R.id.view_controller_login_my_rate_dynamics_button).setOnClickListener(ClickListener(3,this))
        // GONE rather than INVISIBLE, so the hidden widget button takes no space in the layout.
        findViewById<View>(R.id.view_controller_login_widget_button).visibility = View.GONE
    }

    // Opens the screen selected by number.
    class ClickListener(val number:Int, val context:Any):View.OnClickListener{
        /**
         * Numbers 0 to 3 map to the four destinations, and any other number does nothing. The cast
         * throws ClassCastException if context is not a UtilitiesViewController.
         */
        override fun onClick(view: View?) {
            when(number){
                0-> (context as UtilitiesViewController).activity.screenNavigation.navigate(
                    ConverterViewController::class.java, EmptyState)
                1-> (context as UtilitiesViewController).activity.screenNavigation.navigate(
                    PortfolioViewController::class.java, EmptyState)
                2-> (context as UtilitiesViewController).activity.screenNavigation.navigate(
                    CurrencyRateViewController::class.java, EmptyState)
                3-> (context as UtilitiesViewController).activity.screenNavigation.navigate(
                    RateDynamicsViewController::class.java, EmptyState)
            }
        }
    }

    /**
     * Passes the app bar from this layout, the title string and a false flag to the activity's
     * shared app bar controller.
     */
    private fun initToolbar() {
        activity.appBarController.setup(
            findViewById<AppBarLayout>(R.id.app_bar_layout), getString(R.string.global_word_utilities), false)
    }


}
