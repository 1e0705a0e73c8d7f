/*
 * Checks that the listed screen layouts inflate against the app theme and that LoadingContentView
 * switches which child is visible. The test runs under Robolectric with a plain Application in
 * place of the app's own. Each layout is inflated with a throwaway FrameLayout as parent and no
 * attaching, so layout params resolve without building a view tree; two custom views are also
 * built directly.
 */
package com.dalrovel.android.ui.view

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.input.WalletCardView
import com.dalrovel.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Every layout that names the app's own views inflates with them, as the screens will. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScreenLayoutsInflateTest {

    /**
     * Wrapping the application context in AppTheme lets the theme attributes used by the layouts
     * resolve.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun layoutsWithOwnViewsInflate() {
        val layouts = listOf(
            R.layout.activity_view_controller, R.layout.activity_widget_settings, R.layout.view_controller_addresses,
            R.layout.view_controller_balance, R.layout.view_controller_currency_rate, R.layout.view_controller_exchange,
            R.layout.view_controller_history, R.layout.view_controller_history_transaction, R.layout.view_controller_invoice,
            R.layout.view_controller_invoice_confirm, R.layout.view_controller_news, R.layout.view_controller_notifications,
            R.layout.view_controller_payment_details, R.layout.view_controller_portfolio,
            R.layout.view_controller_portfolio_add_edit_currency, R.layout.view_controller_rate_dynamics_page,
            R.layout.view_controller_recycled_with_empty_view, R.layout.view_controller_template,
            R.layout.view_controller_templates, R.layout.view_controller_tickers_rate, R.layout.view_controller_top_up_account,
            R.layout.view_controller_transactions, R.layout.view_controller_wallet, R.layout.view_controller_web_view,
            R.layout.view_controller_with_empty_view
        )
        // A failure to inflate throws and fails the test; the inflated views themselves are not
        // checked.
        layouts.forEach { LayoutInflater.from(context).inflate(it, FrameLayout(context), false) }
        // Only construction is tested for these two views.
        WalletCardView(context)
        TileView(context)
    }

    @Test
    fun loadingContentViewShowsOneStateAtATime() {
        val view = LoadingContentView(context, null)
        val content = View(context)
        val empty = EmptyView(context)
        view.addView(content)
        // The empty view is registered and also added as a child, so showEmpty and showContent
        // switch it alongside the content.
        view.setEmptyView(empty)
        view.addView(empty)
        view.showContent()
        assertEquals(View.VISIBLE, content.visibility)
        assertEquals(View.GONE, empty.visibility)
        view.showEmpty()
        assertEquals(View.GONE, content.visibility)
        assertEquals(View.VISIBLE, empty.visibility)
        // After an error only the content is checked as hidden; the empty view's state is not
        // asserted.
        view.showError(IllegalStateException())
        assertEquals(View.GONE, content.visibility)
    }

}
