/*
 * Collects an invoice request: the address comes from the screen state, the amount and an optional
 * message come from the inputs, and a fiat wallet is picked from the wallets that WalletsViewModel
 * loads. When the wallet list loads, the first wallet is selected unless one is already chosen,
 * and the selected wallet's ticker labels the wallet button. Tapping that button opens a chooser
 * screen for a result, and onActivityResult matches the returned alias against the loaded list.
 * Submit validates the amount and then loads the wallet for state.walletAlias. When that load
 * succeeds and a wallet is selected, the screen moves on to the confirmation screen.
 */
package com.dalrovel.android.ui.address.invoice

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import app.model.ChooseWalletModel
import app.di.providers.WalletsViewModel
import app.wallet.chooser.WalletChooserState
import app.ui.invoice.state.InvoiceState
import app.ui.invoice.confirm.ConfirmInvoiceState
import com.dalrovel.android.R
import com.dalrovel.android.activities.MainActivity
import com.dalrovel.android.ui.address.invoice.chosewallet.InvoiceChooseWalletViewController
import com.dalrovel.android.ui.address.invoice.confirm.ConfirmInvoiceViewController
import com.dalrovel.android.ui.view.LoadingContentView
import com.google.android.material.textfield.TextInputLayout
import app.util.hideKeyboard
import app.util.setOnClickAction
import app.util.showKeyboard
import app.data.Resource
import app.viewmodel.LifecycleViewModelProviders
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewController
import java.math.BigDecimal

class InvoiceViewController(creationContext: ViewController.CreationContext) : ViewController<MainActivity, InvoiceState>(creationContext, R.layout.view_controller_invoice) {

    private val viewModel: WalletsViewModel = LifecycleViewModelProviders.of(this, LifecycleViewModelProviders.defaultFactory(this))
            .get(WalletsViewModel::class.java)

    private val loadingView: LoadingContentView = findViewById(R.id.view_controller_loading_content_view)
    private val address: EditText = findViewById(R.id.view_controller_invoice_address)
    private val amount: EditText = findViewById(R.id.view_controller_invoice_amount)
    private val amountLayout: TextInputLayout = findViewById(R.id.view_controller_invoice_amount_layout)
    private val message: TextView = findViewById(R.id.view_controller_invoice_message)

    private val buttonSubmit: TextView = findViewById(R.id.view_controller_invoice_button_create_invoice)
    private val buttonFiatWallet: TextView = findViewById(R.id.view_controller_invoice_button_fiat_wallet)

    init {
        initToolbar()

        // Observers are registered before setupViews calls loadWallets, so the first results
        // already have listeners.
        amount.showKeyboard()
        subscribeToViewModel()
        setupViews()
    }

    private fun initToolbar() {
        activity.appBarController.setup(findViewById(R.id.app_bar_layout), getString(R.string.common_address_invoice_button))
    }

    private fun onFiatWalletButtonClick() {
        val title = getString(R.string.common_invoice_fiat_currency)
        // Nothing to choose from until the wallets are loaded
        val walletsModel = viewModel.wallets.value?.data
                ?.map {
                    // A wallet is marked as chosen when it equals the current selection, so the
                    // chooser opens with the active wallet highlighted.
                    ChooseWalletModel(
                            viewModel.selectedWallet.value == it,
                            it.alias,
                            it.name,
                            it.ticker)
                }
                ?: return

        // This fragment is passed as the target so the chooser can call back into onActivityResult
        // with REQ_CODE_SELECT_WALLET.
        activity.screenNavigation.navigateForResult(InvoiceChooseWalletViewController::class.java, WalletChooserState(title = title, wallets = walletsModel), fragment, REQ_CODE_SELECT_WALLET)
    }

    private fun setupViews() {
        // Loading stays visible until the wallets observer switches to content or error, and the
        // error button's retry reloads the list.
        loadingView.showLoading()
        loadingView.setErrorButtonOnclickListener { viewModel.loadWallets() }

        address.setText(state.address)

        buttonFiatWallet.setOnClickAction { onFiatWalletButtonClick() }

        buttonSubmit.setOnClickAction {
            // Navigation is not started here: loading the wallet by alias is what fires the
            // walletByAlias observer, and that observer opens the confirmation screen.
            if (viewModel.validateAmount(amount.text.toString())) {
                viewModel.loadWallet(state.walletAlias)
            }
        }

        viewModel.loadWallets()
    }

    private fun subscribeToSelectedWallet() {
        viewModel.walletByAlias.observe(this, Observer {
            if (it is Resource.ResourceSuccess) {
                // Rounds the amount to two decimals, half up, so "12.345" becomes 12.35; an empty
                // or unparsable entry becomes zero.
                val amountBigDecimal = amount.text.toString().toBigDecimalOrNull()?.setScale(2, BigDecimal.ROUND_HALF_UP)
                        ?: BigDecimal.ZERO
                val wallet = viewModel.selectedWallet.value
                val currencyToFromWallets = it.data
                val message = message.text.toString()

                // With no selected wallet there is nothing to pair with the loaded wallet, so only
                // a generic error is shown.
                if (wallet == null) {
                    loadingView.showError()

                } else {
                    // An empty message becomes null, which the confirmation screen treats as "no
                    // message" and hides.
                    activity.screenNavigation.navigate(ConfirmInvoiceViewController::class.java, ConfirmInvoiceState(state.address, amountBigDecimal, wallet, currencyToFromWallets, message.ifEmpty { null }))
                }

            } else if (it is Resource.ResourceError) {
                loadingView.showError(it.error)
            }
        })
    }

    private fun subscribeToViewModel() {
        viewModel.wallets.observe(this, Observer {
            when (it) {
                is Resource.ResourceSuccess -> {
                    // An empty list is treated as an error because no wallet could be preselected.
                    if (it.data.isEmpty()) {
                        loadingView.showError()

                    } else {
                        loadingView.showContent()
                        // The first wallet is preselected only when nothing is chosen yet, so an
                        // earlier choice survives a reload such as a retry.
                        if (viewModel.selectedWallet.value == null) {
                            viewModel.selectedWallet.value = it.data[0]
                        }
                    }
                }
                is Resource.ResourceError -> loadingView.showError(it.error)
                else -> {}
            }
        })

        viewModel.selectedWallet.observe(this, Observer {
            // The ticker is null when the selection is null, which clears the button label.
            buttonFiatWallet.text = it?.ticker
            // The keyboard is raised again each time the selection changes, including after
            // returning from the chooser.
            amount.showKeyboard()
        })

        subscribeToSelectedWallet()

        viewModel.validationError.observe(this, Observer {
            // A null error clears the field's error message.
            amountLayout.error = it?.message
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQ_CODE_SELECT_WALLET && resultCode == Activity.RESULT_OK) {
            // If the alias matches no loaded wallet, or the wallets are not loaded yet, the
            // selection stays unchanged.
            val selectedWalletAlias = data?.extras?.getString(EXTRA_WALLET)
            viewModel.wallets.value?.data
                    ?.firstOrNull { it.alias == selectedWalletAlias }
                    ?.let {
                        viewModel.selectedWallet.value = it
                    }

        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onStop() {
        amount.hideKeyboard()
        super.onStop()
    }

    companion object {
        /**
         * The chooser screen uses these same keys to report its result back.
         */
        const val REQ_CODE_SELECT_WALLET = 1

        const val EXTRA_WALLET = "walletAlias"
    }

}
