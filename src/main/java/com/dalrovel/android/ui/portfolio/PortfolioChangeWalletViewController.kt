/*
 * Wallet chooser that sets the portfolio's main currency. Tapping a wallet passes its ticker to
 * the portfolio view model and goes back.
 */
package com.dalrovel.android.ui.portfolio

import app.ui.base.BaseActivity
import app.di.providers.PortfolioViewModel
import com.dalrovel.android.ui.choosewallet.WalletChooserViewController
import app.viewmodel.LifecycleViewModelProviders
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewController

class PortfolioChangeWalletViewController(
        creationContext: ViewController.CreationContext
) : WalletChooserViewController(creationContext) {
    /**
     * Taken from the target fragment so the change lands in the caller's view model; a missing
     * target fragment throws here.
     */
    val viewModel: PortfolioViewModel = fragment.targetFragment!!.let { targetFragment ->
        LifecycleViewModelProviders.of(targetFragment, LifecycleViewModelProviders.defaultFactory(targetFragment))[PortfolioViewModel::class.java]
    }

    init {
        showAppBarLayout(true)
        // The second click argument is unused; only the wallet's ticker is passed on.
        adapter.onItemClick = { wallet, _ ->
            viewModel.setMainCurrency(wallet.ticker)
            (activity as BaseActivity).screenNavigation.navigateBack()
        }
    }
}
