/*
 * Wallet chooser for the invoice screen. Tapping a wallet passes its alias to the target
 * fragment's onActivityResult, using InvoiceViewController's request code and extra key, and then
 * goes back.
 */
package com.dalrovel.android.ui.address.invoice.chosewallet

import android.app.Activity
import android.content.Intent
import app.model.ChooseWalletModel
import app.ui.base.BaseActivity
import com.dalrovel.android.ui.address.invoice.InvoiceViewController
import com.dalrovel.android.ui.choosewallet.WalletChooserViewController
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewController

class InvoiceChooseWalletViewController(creationContext: ViewController.CreationContext) : WalletChooserViewController(creationContext) {

    init {
        showAppBarLayout(true)

        // The target fragment must be set; it is the fragment passed to navigateForResult.
        adapter.onItemClick = { wallet: ChooseWalletModel, _ ->
            fragment.targetFragment!!.onActivityResult(InvoiceViewController.REQ_CODE_SELECT_WALLET, Activity.RESULT_OK, Intent().putExtra(InvoiceViewController.EXTRA_WALLET, wallet.alias))
            (activity as BaseActivity).screenNavigation.goBack()
        }
    }

}
