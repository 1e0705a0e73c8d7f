package com.dalrovel.android.ui.walletsmanagement

import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.mobile.shared.data.viewmodels.BalanceViewModel
import app.di.providers.ManageWalletsViewModel
import app.wallet.events.WalletEventObserver
import app.address.adapter.WalletsManagementAdapter
import com.dalrovel.android.R
import com.dalrovel.android.activities.MainActivity
import com.google.android.material.appbar.AppBarLayout
import f.y.w
import app.viewmodel.m_2
import p.a.e.a.a.e.b_2

class WalletsManagementViewController(creationContext: b_2.a) : b_2<MainActivity, p.a.e.a.a.e.a>(creationContext, R.layout.view_controller_with_recycler_view) {

    private val balanceViewModel: BalanceViewModel
    private val manageWalletsViewModel: ManageWalletsViewModel
    private val adapter: WalletsManagementAdapter
    private val recyclerView: RecyclerView

    init {
        // When fragment.s() is non-null, the balance view model is shared with that owner;
        // otherwise this controller owns it.
        val viewModelOwner = fragment.s() ?: this
        balanceViewModel = m_2.a(viewModelOwner, m_2.a(viewModelOwner)).get(BalanceViewModel::class.java)
        manageWalletsViewModel = m_2.a(this, m_2.a(this)).get(ManageWalletsViewModel::class.java)
        adapter = WalletsManagementAdapter()
        recyclerView = findViewById(R.id.view_controller_recycler_view)

        initToolbar()

        // Old observers are removed before the state update, so only the observer for this tap's
        // wallet and holder sees the result.
        adapter.c = { wallet, viewHolder ->
            val holder = viewHolder as WalletsManagementAdapter.WalletViewHolder
            manageWalletsViewModel.manageWalletsResult.removeObservers(fragment)
            manageWalletsViewModel.updateWalletState(wallet.alias, wallet.isHidden)
            manageWalletsViewModel.manageWalletsResult.observe(fragment, WalletEventObserver(this, wallet, holder))
        }
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(activity)
        // Disabling splitting keeps a multi-touch gesture from going to two rows at once.
        recyclerView.setMotionEventSplittingEnabled(false)
        w.a(recyclerView, adapter)

        // Every non-progress event dismisses the progress dialog before handling the error or the
        // wallets.
        balanceViewModel.balances.observe(this, Observer { event ->
            when (event) {
                is p.a.d.a.a.c_2 -> activity.showProgressDialog()
                is p.a.d.a.a.b_2 -> {
                    activity.dismissProgressDialog()
                    activity.handleError(event.b_4)
                }
                is p.a.d.a.a.d -> {
                    activity.dismissProgressDialog()
                    adapter.a(event.data.wallets)
                }
            }
        })


        // Balances are requested only when this controller owns the view model.
        if (fragment.s() == null) {
            balanceViewModel.loadBalances()
        }
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        val actionBar = activity.supportActionBar
        if (actionBar !== null) {
            // Replaces the default up arrow with a close icon.
            actionBar.setHomeAsUpIndicator(R.drawable.common_close_icon_normal)
        }

        super.onCreateOptionsMenu(menu, inflater)
    }

    private fun initToolbar() {
        findViewById<AppBarLayout>(R.id.view_with_recycler_view_app_bar_layout)
                .also {
                    activity.appBarController2.setup(
                            it,
                            getString(R.string.common_wallets_management_title)
                    )
                    it.visibility = View.VISIBLE
                }
    }
}
