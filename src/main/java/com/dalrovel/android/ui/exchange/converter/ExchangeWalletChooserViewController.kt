package com.dalrovel.android.ui.exchange.converter

import app.ui.base.BaseActivity
import app.wallet.chooser.WalletChooserState
import com.dalrovel.android.logic.viewmodels.ExchangeViewModel
import com.dalrovel.android.ui.choosewallet.WalletChooserViewController
import app.viewmodel.ViewModelProviders
import framework.mvvm.ui.view.base.controller.ViewControllerCreationContext

class ExchangeWalletChooserViewController(
        creationContext: ViewControllerCreationContext.Builder
) : WalletChooserViewController(creationContext) {

    /**
     * Throws if the chooser was opened without a target fragment. The view model is taken from the
     * target fragment's scope, so the chosen wallet reaches that screen's ExchangeViewModel.
     */
    private val parentViewModel = fragment.targetFragment!!.let {
        ViewModelProviders.of(it,
                ViewModelProviders.defaultFactory(it)
        )[ExchangeViewModel::class.java]
    }

    init {
        showAppBarLayout(true)

        adapter.onSelect = { wallet, _ ->
            when ((state as WalletChooserState).requestCode) {
                100 -> parentViewModel.baseWallet.next(wallet)
                101 -> parentViewModel.targetWallet.next(wallet)
                else -> Unit
            }

            (activity as BaseActivity).screenNavigation.pop()
        }
    }
}
