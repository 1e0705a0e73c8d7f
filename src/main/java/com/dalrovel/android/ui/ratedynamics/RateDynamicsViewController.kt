/*
 * Hosts the rate dynamics screen: a pager with day, week and month pages, a toolbar spinner that
 * picks a RateDynamics2 type, and a button that opens the wallet chooser. These parts meet in
 * RateDynamicsViewModel. The spinner writes selectedTab, every change of selectedTab reloads all
 * three periods, and the pages read the results from the view model they fetch for their parent
 * fragment. A selected wallet updates the button text and re-applies the spinner position from
 * selectedTab. The tab layout is linked to the pager in onCreateOptionsMenu.
 */
package com.dalrovel.android.ui.ratedynamics

import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import app.ui.base.BaseActivity
import app.payment.ChartPeriod
import app.payment.RateDynamics2
import app.address.adapter.PagesAdapter
import app.group.RateDynamicsPageState
import app.group.RateDynamicsViewModel
import app.wallet.chooser.WalletChooserState
import com.dalrovel.android.R
import com.dalrovel.android.ui.ratedynamics.changecurrency.RateDynamicsChangeWalletViewController
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import app.viewmodel.LifecycleViewModelProviders
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewController
import ru.touchin.roboswag.components.navigation.viewcontrollers.EmptyState

class RateDynamicsViewController(creationContext: ViewController.CreationContext) :
    ViewController<BaseActivity, EmptyState>(creationContext, R.layout.view_controller_rate_dynamics) {

    //region Properties
    private val viewPager : ViewPager = findViewById(R.id.view_controller_rate_dynamics_view_pager)
    /**
     * Each page uses the same controller class with a different period in its state, and the list
     * order sets the tab order.
     */
    private val adapter = PagesAdapter(this.fragment, listOf(
        PagesAdapter.Page(RateDynamicsPageViewController::class.java, RateDynamicsPageState(ChartPeriod.DAY), getString(R.string.global_word_day)),
        PagesAdapter.Page(RateDynamicsPageViewController::class.java, RateDynamicsPageState(ChartPeriod.WEEK), getString(R.string.global_word_week)),
        PagesAdapter.Page(RateDynamicsPageViewController::class.java, RateDynamicsPageState(ChartPeriod.MONTH), getString(R.string.global_word_month))
    ))

    private val viewModel : RateDynamicsViewModel = LifecycleViewModelProviders.of(this, LifecycleViewModelProviders.createFactory(this)).get(RateDynamicsViewModel::class.java)
    private val spinner : Spinner
    private val changeWalletButton : TextView
    //endregion

    //region Init
    init {
        this.initToolbar()
        // These lookups run after initToolbar, which sets up the app bar with the toolbar layout
        // whose ids they use.
        this.spinner = this.view.findViewById(R.id.view_rate_dynamics_toolbar_spinner_change_type)
        this.changeWalletButton = this.view.findViewById(R.id.view_rate_dynamics_toolbar_button_change_currency)

        // Entries follow RateDynamics2.values() order, so a spinner position maps back to a
        // type by index.
        val spinnerAdapter = ArrayAdapter(this.activity, R.layout.item_rate_dynamic_spinner, RateDynamics2.values().map { getString(it.titleRes) })
        spinnerAdapter.setDropDownViewResource(R.layout.item_filter_spinner_dropdown)
        this.spinner.adapter = spinnerAdapter
        this.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val dynamicsType = RateDynamics2.values()[position]
                if (viewModel.selectedTab.value != dynamicsType)
                    viewModel.selectedTab.value = dynamicsType
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        this.changeWalletButton.setOnClickListener {
            // The chooser receives the view model's wallet items under the portfolio currency
            // title.
            val wallet = viewModel.walletItems
            // 134 is the request code for the currency change result
            this.activity.screenNavigation.navigateForResult(
                RateDynamicsChangeWalletViewController::class.java,
                WalletChooserState(
                    getString(
                        R.string.common_portfolio_currency
                    ), wallet
                ), this.fragment, 134
            )
        }

        this.viewPager.adapter = this.adapter
        // A limit of 2 keeps both neighbours of any page alive, so with three pages all of them
        // stay created and keep observing.
        this.viewPager.offscreenPageLimit = 2

        this.viewModel.selectedWallet.observe(this, androidx.lifecycle.Observer {
            // Null values are ignored, and neither the button text nor the spinner changes.
            if (it != null){
                this.changeWalletButton.text = it

                val selectedTab = this.viewModel.selectedTab.value
                if (selectedTab != null)
                    // The name and valueOf round trip yields the type's ordinal, which equals its
                    // spinner position because the entries were built in values() order. For
                    // example, the second value maps to position 1.
                    this.spinner.setSelection(RateDynamics2.valueOf(selectedTab.name).ordinal)
            }
        })

        this.viewModel.selectedTab.observe(this, androidx.lifecycle.Observer {
            // Every type change reloads all three periods, not only the visible one, so pages that
            // are off screen also show the new type.
            this.viewModel.loadRates(ChartPeriod.DAY)
            this.viewModel.loadRates(ChartPeriod.WEEK)
            this.viewModel.loadRates(ChartPeriod.MONTH)
        })
    }
    //endregion

    //region Private Helpers
    private fun initToolbar() {
        this.activity.appBarController.setup(
            appBarLayout = this.findViewById<AppBarLayout>(R.id.app_bar_layout),
            showBackButton = false,
            menuRes = R.layout.view_rate_dynamics_toolbar
        )
    }
    //endregion

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The tabs are built from the pager's adapter and follow its selection in both directions.
        this.findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(this.viewPager)
    }
}
