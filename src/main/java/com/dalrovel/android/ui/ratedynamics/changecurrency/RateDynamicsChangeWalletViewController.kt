/*
 * Lets the user pick a wallet from the inherited chooser list, passes its ticker to the rate
 * dynamics view model scoped to the target fragment, and navigates back.
 */
package com.dalrovel.android.ui.ratedynamics.changecurrency

import androidx.fragment.app.Fragment
import app.group.RateDynamicsViewModel
import app.viewmodel.LifecycleViewModelProviders
import com.dalrovel.android.ui.choosewallet.WalletChooserViewController
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewController

class RateDynamicsChangeWalletViewController(creationContext: ViewController.CreationContext) :
    WalletChooserViewController(creationContext) {
    private val targetFragment: Fragment = fragment.targetFragment!!
    private val viewModel: RateDynamicsViewModel = LifecycleViewModelProviders.of(targetFragment).get(RateDynamicsViewModel::class.java)

    init {
        showAppBarLayout(true)
        adapter.onItemClick = { wallet, _ ->
            if (viewModel.selectedWallet.value != null) {
                viewModel.selectWallet(wallet.ticker)
            }
            activity.screenNavigation.navigateBack()
        }
    }
}
