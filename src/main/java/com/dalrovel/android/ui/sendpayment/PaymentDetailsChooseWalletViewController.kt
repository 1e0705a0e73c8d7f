package com.dalrovel.android.ui.sendpayment

import app.ui.base.BaseActivity
import app.model.PaymentType
import app.di.config.SendViewModel
import com.dalrovel.android.ui.choosewallet.WalletChooserViewController
import lib.components.lifecycle.event.Resource
import app.viewmodel.ViewModelProviders
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewController

class PaymentDetailsChooseWalletViewController(
        creationContext: ViewController.CreationContext
) : WalletChooserViewController(creationContext) {

    /**
     * Needs a target fragment and throws without one; the view model is scoped to it so the choice
     * reaches that screen.
     */
    private val viewModel: SendViewModel = fragment.targetFragment!!.let { targetFragment ->
        ViewModelProviders.of(targetFragment, ViewModelProviders.createFactory(targetFragment))[SendViewModel::class.java]
    }

    init {
        showAppBarLayout(true)
        // Marks only the tapped ticker as selected.
        adapter.itemClickListener = { chooseWalletModel, _ ->
            adapter.items.forEach { it.selected = it.ticker == chooseWalletModel.ticker }
            adapter.notifyDataSetChanged()

            if (viewModel.selectedFee.value != null) {
                (viewModel.transactionState.value as PaymentType?)
                        ?.fees
                        ?.firstOrNull { chooseWalletModel.ticker == it.ticker }
                        ?.let {
                            // In fee mode the screen closes only when a fee with the tapped ticker
                            // exists; otherwise nothing changes.
                            viewModel.selectedFee.value = it
                            (activity as BaseActivity).screenNavigation.detach()
                        }

            } else {
                // Without a selected fee, the tapped ticker is published as a success resource.
                viewModel.selectedTicker.value =
                        Resource.ResourceSuccess(chooseWalletModel.ticker)

                (activity as BaseActivity).screenNavigation.detach()
            }
        }
    }
}
