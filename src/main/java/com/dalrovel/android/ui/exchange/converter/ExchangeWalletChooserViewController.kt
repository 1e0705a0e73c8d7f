/*
 * Lets the user pick a wallet for the exchange converter by reusing the generic wallet chooser.
 * The ExchangeViewModel is taken from the fragment that opened this screen, and a tap writes the
 * chosen wallet into it before navigating back.
 */
package com.dalrovel.android.ui.exchange.converter

import app.ui.base.BaseActivity
import app.wallet.chooser.WalletChooserState
import com.dalrovel.android.logic.viewmodels.ExchangeViewModel
import com.dalrovel.android.ui.choosewallet.WalletChooserViewController
import app.viewmodel.LifecycleViewModelProviders
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewController

class ExchangeWalletChooserViewController(
        creationContext: ViewController.CreationContext
) : WalletChooserViewController(creationContext) {

    /**
     * The opening fragment must be set as target fragment, or the !! throws while this controller
     * is built.
     */
    private val parentViewModel = fragment.targetFragment!!.let {
        LifecycleViewModelProviders.of(it,
                LifecycleViewModelProviders.defaultFactory(it)
        )[ExchangeViewModel::class.java]
    }

    init {
        showAppBarLayout(true)

        adapter.itemClickListener = { wallet, _ ->
            when ((state as WalletChooserState).requestCode) {
                // Request code 100 fills the base wallet and 101 the target wallet; any other code
                // sets nothing but still navigates back.
                100 -> parentViewModel.baseWallet.setValue(wallet)
                101 -> parentViewModel.targetWallet.setValue(wallet)
                else -> Unit
            }

            (activity as BaseActivity).screenNavigation.navigateBack()
        }
    }
}
