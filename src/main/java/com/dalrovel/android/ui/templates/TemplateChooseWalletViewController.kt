package com.dalrovel.android.ui.templates

import com.dalrovel.android.base.NavigationHost
import app.lookup.payment.PaymentViewModel
import com.dalrovel.android.ui.choosewallet.WalletChooserViewController
import lib.core.arch.viewmodel.LifecycleViewModelProvider
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewController

class TemplateChooseWalletViewController(creationContext: ViewController.CreationContext) :
    WalletChooserViewController(creationContext) {

    // Shared with the template screen that opened this chooser
    val viewModel: PaymentViewModel = fragment.targetFragment!!.let { targetFragment ->
        LifecycleViewModelProvider.of(targetFragment, LifecycleViewModelProvider.defaultFactory(targetFragment))
            .get(PaymentViewModel::class.java)
    }

    init {
        showAppBarLayout(true)

        // Only the tapped ticker stays marked as selected. That wallet is loaded into the shared
        // view model before going back, so the template screen's selectedWallet observer picks it
        // up.
        adapter.onWalletSelected = { selectedWallet, _ ->
            adapter.items.forEach { it.selected = it.ticker == selectedWallet.ticker }
            adapter.notifyDataSetChanged()

            viewModel.loadWalletByTicker(selectedWallet.ticker)
            (activity as NavigationHost).screenNavigation.navigateBack()
        }
    }
}
