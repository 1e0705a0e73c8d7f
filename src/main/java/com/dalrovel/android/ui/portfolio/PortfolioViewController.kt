/*
 * Shows the user's portfolio: a toolbar button naming the main currency, a list of holdings with a
 * total, a loading and error view, and an empty view. The view model drives it through three live
 * values. A main currency arriving sets the button text and asks for the total. The total goes to
 * the adapter. The portfolio resource switches the loading view and, on success, fills the list
 * and broadcasts a widget update. Taps on the button, on an item or on the floating button open
 * other screens through the activity's screen navigation.
 */
package com.dalrovel.android.ui.portfolio

import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.address.adapter.PortfolioAdapter
import app.di.providers.PortfolioViewModel
import app.ui.base.BaseActivity
import app.wallet.chooser.WalletChooserState
import app.currency.edit.EditCurrencyState
import app.viewmodel.LifecycleViewModelProviders
import com.dalrovel.android.R
import com.dalrovel.android.api.Currency
import com.dalrovel.android.api.PortfolioItem
import com.dalrovel.android.logic.widgetprovider.DalrovelWidgetProvider
import com.dalrovel.android.ui.view.EmptyView
import com.dalrovel.android.ui.view.LoadingContentView
import com.google.android.material.appbar.AppBarLayout
import java.math.BigDecimal
import app.data.Resource
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewController
import ru.touchin.roboswag.components.navigation.viewcontrollers.EmptyState

class PortfolioViewController (creationContext : ViewController.CreationContext) : ViewController<BaseActivity, EmptyState>(creationContext, R.layout.view_controller_portfolio) {

    /**
     * The view model comes from the default factory bound to this controller, so it is tied to
     * this controller's lifecycle.
     */
    private val viewModel = LifecycleViewModelProviders.of(this, LifecycleViewModelProviders.defaultFactory(this)).get(PortfolioViewModel::class.java)
    private val loadingView = this.findViewById<LoadingContentView>(R.id.view_controller_portfolio_loading_content_view)
    private val emptyView = this.findViewById<EmptyView>(R.id.view_controller_portfolio_empty_view)
    private val recyclerView = this.findViewById<RecyclerView>(R.id.view_controller_portfolio_recycler_view)
    private val adapter = PortfolioAdapter()
    private val changeWalletButton: TextView

    init {
        this.initToolbar()

        this.recyclerView.adapter = this.adapter

        // Retry reloads the total for the main currency the view model currently holds; if no
        // currency has arrived yet, the tap does nothing.
        this.loadingView.setErrorButtonOnclickListener(
            {
                this.viewModel.mainCurrency.value?.let { this.viewModel.loadTotal(it) }
            }
        )

        // Looked up through the controller's root view, and only after initToolbar has run; the
        // field must be assigned before initSubscriptions, whose main currency observer writes to
        // it.
        this.changeWalletButton = this.view.findViewById(R.id.view_portfolio_toolbar_button_change_currency)
        this.changeWalletButton.setOnClickListener (
            {
                // Opens the wallet chooser for a result, titled with the portfolio currency prompt
                // and listing the view model's wallet items; the result is tagged with
                // PORTFOLIO_CHANGE_REQUEST_CODE.
                this.activity.screenNavigation.navigateForResult(
                    PortfolioChangeWalletViewController::class.java,
                    WalletChooserState(this.getString(R.string.common_portfolio_currency_select_title),this.viewModel.getWalletItems()),
                    this.fragment,
                    PORTFOLIO_CHANGE_REQUEST_CODE
                )
            }
        )
        // Tapping a holding opens the add/edit screen prefilled with that item's amount and a new
        // Currency built from its code and name.
        this.adapter.onItemClick = { it: PortfolioItem, _: RecyclerView.ViewHolder ->
            this.activity.screenNavigation.navigate(PortfolioAddEditCurrencyViewController::class.java, EditCurrencyState(it.amount, Currency(it.currency.code, it.currency.name)))
        }

        // Runs last, because the observers use the adapter, the loading view and
        // changeWalletButton, all of which are set up above.
        this.initSubscriptions()
    }

    private fun initSubscriptions() {
        this.viewModel.totalAmount.observe(
            this,
            Observer {
                this.adapter.portfolioTotal = it
            }
        )

        this.viewModel.mainCurrency.observe(
            this,
            Observer {
                // A null currency is ignored. Each non-null value both relabels the button and
                // starts a fresh total load, so the total follows every change of main currency.
                it?.let {
                    this.changeWalletButton.text = it
                    this.viewModel.loadTotal(it)
                }
            }
        )

        this.viewModel.portfolioResult.observe(
            this,
            Observer { it: Resource<List<PortfolioItem>> ->
                when (it) {
                    is Resource.ResourceLoading -> this.loadingView.showLoading()
                    is Resource.ResourceError -> this.loadingView.showError(it.error)
                    is Resource.ResourceSuccess -> {
                        this.loadingView.showContent()
                        val isEmpty = it.data.isEmpty()
                        // The empty view is shown only for a successful result with no items;
                        // loading and error states leave its visibility as it was.
                        this.emptyView.setVisibility( if (isEmpty) View.VISIBLE else View.GONE)
                        this.adapter.setPieChartVisible(!it.data.any { it.amount != BigDecimal.ZERO })
                        this.adapter.setItems(it.data)
                        // Each successful load sends the widget provider's update intent, so the
                        // home screen widget is refreshed with the data just shown.
                        this.activity.sendBroadcast(DalrovelWidgetProvider.createUpdateIntent(this.activity))
                    }
                }
            }
        )
    }

    private fun initToolbar() {
        this.activity.appBarController.setup(
            this.findViewById<AppBarLayout>(R.id.app_bar_layout),
            this.getString(R.string.common_portfolio_title),
            showBackButton = false,
            menuRes = R.layout.view_portfolio_toolbar
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The floating button is set up when the options menu is created. It opens the same
        // add/edit screen as an item tap, but with an empty EditCurrencyState, which adds a new
        // entry.
        this.activity.fabController.setupFab {this.activity.screenNavigation.navigate(
            PortfolioAddEditCurrencyViewController::class.java,
            EditCurrencyState()
        )
        }
    }

    companion object {
        /**
         * Identifies the wallet chooser's result when the portfolio opens it for a result.
         */
        const val PORTFOLIO_CHANGE_REQUEST_CODE : Int = 130
    }
}
