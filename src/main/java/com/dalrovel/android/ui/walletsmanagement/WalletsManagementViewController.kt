/*
 * Shows a list of wallets in a RecyclerView and requests a hidden-state update when a row is
 * clicked. Rows come from the balances view model, whose Resource states drive the progress
 * dialog, error handling and the adapter's items. Each click goes through the manage-wallets view
 * model, and a WalletEventObserver built for that wallet and row observes the result. Everything
 * is wired in init, which loads balances only when this controller's own fragment owns that view
 * model.
 */
package com.dalrovel.android.ui.walletsmanagement

import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.Resource
import app.di.providers.BalancesViewModel
import app.di.providers.ManageWalletsViewModel
import app.wallet.events.WalletEventObserver
import app.address.adapter.WalletsManagementAdapter
import com.dalrovel.android.R
import com.dalrovel.android.activities.MainActivity
import com.dalrovel.android.api.ManageWalletsResponse
import com.google.android.material.appbar.AppBarLayout
import ru.touchin.roboswag.components.navigation.viewcontrollers.EmptyState
import app.viewmodel.LifecycleViewModelProviders
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewController

class WalletsManagementViewController(creationContext: ViewController.CreationContext) : ViewController<MainActivity, EmptyState>(creationContext, R.layout.view_controller_with_recycler_view) {

    private val balanceViewModel: BalancesViewModel
    private val manageWalletsViewModel: ManageWalletsViewModel
    val adapter: WalletsManagementAdapter
    private val recyclerView: RecyclerView

    init {
        // When the target fragment is non-null, the balance view model is shared with that owner;
        // otherwise this controller's fragment owns it.
        val viewModelOwner = fragment.targetFragment ?: fragment
        balanceViewModel = LifecycleViewModelProviders.of(viewModelOwner, LifecycleViewModelProviders.defaultFactory(viewModelOwner)).get(BalancesViewModel::class.java)
        // Unlike the balances view model, this one is scoped to the controller itself and never to
        // the target fragment.
        manageWalletsViewModel = LifecycleViewModelProviders.of(this, LifecycleViewModelProviders.defaultFactory(this)).get(ManageWalletsViewModel::class.java)
        adapter = WalletsManagementAdapter()
        recyclerView = findViewById(R.id.view_controller_recycler_view)

        initToolbar()

        // Earlier observers on the result are removed before the update is requested, so only the
        // observer for the most recently clicked wallet and row reacts; the wallet's current
        // isHidden value is sent along with its alias.
        adapter.itemClickListener = { wallet, viewHolder ->
            val holder = viewHolder as WalletsManagementAdapter.WalletViewHolder
            manageWalletsViewModel.manageWalletsResult.removeObservers(fragment)
            manageWalletsViewModel.updateWalletState(wallet.alias, wallet.isHidden)
            manageWalletsViewModel.manageWalletsResult.observe(fragment, WalletEventObserver<ManageWalletsResponse>(this, wallet, holder))
        }
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(activity)
        // With splitting off, a multi-touch gesture is not spread across several rows, so two rows
        // cannot be pressed at once.
        recyclerView.setMotionEventSplittingEnabled(false)

        balanceViewModel.balances.observe(this, Observer { event ->
            when (event) {
                is Resource.ResourceLoading -> activity.showProgressDialog()
                is Resource.ResourceError -> {
                    activity.dismissProgressDialog()
                    activity.handleError(event.error)
                }
                is Resource.ResourceSuccess -> {
                    activity.dismissProgressDialog()
                    adapter.items = event.data.wallets
                }
            }
        })


        // When there is a target fragment, no load starts here, and the list fills only when the
        // shared balances data emits.
        if (fragment.targetFragment == null) {
            balanceViewModel.loadBalances()
        }
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        val actionBar = activity.supportActionBar
        // The close icon replaces the up indicator before the superclass builds the menu; with no
        // action bar, this step is skipped.
        if (actionBar !== null) {
            actionBar.setHomeAsUpIndicator(R.drawable.common_close_icon_normal)
        }

        super.onCreateOptionsMenu(menu, inflater)
    }

    private fun initToolbar() {
        findViewById<AppBarLayout>(R.id.view_with_recycler_view_app_bar_layout)
                .also {
                    activity.appBarController.setup(
                            it,
                            getString(R.string.common_wallets_management_title)
                    )
                    it.visibility = View.VISIBLE
                }
    }
}
