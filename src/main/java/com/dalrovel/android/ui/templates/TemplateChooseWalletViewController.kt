/*
 * Lists wallets for a payment template and returns the choice through a PaymentViewModel taken
 * from the fragment that opened this chooser. A click marks the wallet, asks that model to load it
 * and leaves the screen.
 */
package com.dalrovel.android.ui.templates

import app.ui.base.BaseActivity
import app.lookup.payment.PaymentViewModel
import com.dalrovel.android.ui.choosewallet.WalletChooserViewController
import app.viewmodel.LifecycleViewModelProviders

class TemplateChooseWalletViewController(creationContext: CreationContext) :
    WalletChooserViewController(creationContext) {

    // Shared with the template screen that opened this chooser
    val viewModel: PaymentViewModel = fragment.targetFragment!!.let { targetFragment ->
        LifecycleViewModelProviders.of(targetFragment)
            .get(PaymentViewModel::class.java)
    }

    /**
     * Opening this chooser without a target fragment throws at the `targetFragment!!` above,
     * before this block runs.
     */
    init {
        showAppBarLayout(true)

        // Every item whose ticker equals the clicked one is marked selected and all others are
        // cleared before the list is redrawn.
        adapter.itemClickListener = { selectedWallet, _ ->
            adapter.items.forEach { it.selected = it.ticker == selectedWallet.ticker }
            adapter.notifyDataSetChanged()

            viewModel.loadWalletByTicker(selectedWallet.ticker)
            (activity as BaseActivity).screenNavigation.navigateBack()
        }
    }
}
