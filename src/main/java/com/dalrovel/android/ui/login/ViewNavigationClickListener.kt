/*
 * Turns one integer chosen at construction into a click handler that starts a screen from the
 * login controller's activity. Values 0 to 4 each build an intent for a view-controller screen
 * with an empty state, and 5 builds a widget activity intent. The controller supplies both the
 * activity used as context and the startActivity call.
 */
package com.dalrovel.android.ui.login

import android.view.View
import com.dalrovel.android.activities.ViewControllerActivity
import com.dalrovel.android.activities.WidgetActivity
import com.dalrovel.android.ui.converter.ConverterViewController
import com.dalrovel.android.ui.currencyrate.CurrencyRateViewController
import com.dalrovel.android.ui.portfolio.PortfolioViewController
import com.dalrovel.android.ui.ratedynamics.RateDynamicsViewController
import com.dalrovel.android.ui.registration.RegistrationViewController
import ru.touchin.roboswag.components.navigation.viewcontrollers.EmptyState

/** Opens the screen selected by [field] from the login screen. */
internal class ViewNavigationClickListener(
    private val field: Int,
    private val controller: LoginViewController
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The mapping is fixed by position. LoginViewController passes 0 for its register button
        // and 1 to 5 for the converter, portfolio, rates, rate dynamics and widget buttons, so
        // changing an index here changes which screen a button opens.
        when (field) {
            0 -> controller.startActivity(
                ViewControllerActivity.intentFactory.createIntent(
                    controller.activity,
                    RegistrationViewController::class.java,
                    EmptyState
                )
            )
            1-> controller.startActivity(
                ViewControllerActivity.intentFactory.createIntent(
                    controller.activity,
                    ConverterViewController::class.java,
                    EmptyState
                )
            )
            2 -> controller.startActivity(
                ViewControllerActivity.intentFactory.createIntent(
                    controller.activity,
                    PortfolioViewController::class.java,
                    EmptyState
                )
            )
            3-> controller.startActivity(
                ViewControllerActivity.intentFactory.createIntent(
                    controller.activity,
                    CurrencyRateViewController::class.java,
                    EmptyState
                )
            )
            4 -> controller.startActivity(
                ViewControllerActivity.intentFactory.createIntent(
                    controller.activity,
                    RateDynamicsViewController::class.java,
                    EmptyState
                )
            )
            // Unlike the other branches, the widget screen is its own activity with its own
            // createIntent, and it takes a boolean instead of a state.
            5-> controller.startActivity(
                WidgetActivity.createIntent(
                    controller.activity,
                    false
                )
            )
            else -> throw NullPointerException()
        }
    }
}
