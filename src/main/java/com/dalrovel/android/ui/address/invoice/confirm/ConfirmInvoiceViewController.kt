/*
 * Shows a finished invoice. The fiat amount is converted into the wallet's currency, and the
 * converted value, the wallet alias and the address are used to generate a QR code. The steps run
 * in a chain: setupViews starts the conversion, a successful conversion fills the amount and
 * requests the QR code, and a non-null QR bitmap finally reveals the content. A failure at either
 * step shows the error view, and its retry restarts from the conversion. The user can also copy
 * the address and share a text summary together with the QR image.
 */
package com.dalrovel.android.ui.address.invoice.confirm

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import app.di.providers.WalletActionsViewModel
import app.talvonex.formatToString
import app.ui.dialogs.ActionMenuDialog
import app.ui.invoice.confirm.ConfirmInvoiceState
import com.dalrovel.android.R
import com.dalrovel.android.activities.MainActivity
import com.dalrovel.android.ui.view.LoadingContentView
import app.util.setOnClickAction
import app.data.Resource
import app.viewmodel.LifecycleViewModelProviders
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewController

class ConfirmInvoiceViewController(creationContext: ViewController.CreationContext) : ViewController<MainActivity, ConfirmInvoiceState>(creationContext, R.layout.view_controller_invoice_confirm) {

    private val viewModel: WalletActionsViewModel = LifecycleViewModelProviders.of(this, LifecycleViewModelProviders.defaultFactory(this))
            .get(WalletActionsViewModel::class.java)

    private val loadingView: LoadingContentView = findViewById(R.id.view_controller_invoice_confirm_layout)
    private val qrImage: ImageView = findViewById(R.id.view_controller_invoice_confirm_qr_code)
    private val address: TextView = findViewById(R.id.view_controller_invoice_confirm_address)
    private val addressLayout: View = findViewById(R.id.view_controller_invoice_confirm_address_layout)
    private val wallet: TextView = findViewById(R.id.view_controller_invoice_confirm_currency)
    private val amount: TextView = findViewById(R.id.view_controller_invoice_confirm_amount)
    private val amountFiat: TextView = findViewById(R.id.view_controller_invoice_confirm_amount_fiat)
    private val message: TextView = findViewById(R.id.view_controller_invoice_confirm_message)
    private val messageLayout: View = findViewById(R.id.view_controller_invoice_confirm_message_layout)
    private val buttonShare: View = findViewById(R.id.view_controller_invoice_confirm_button_share)

    init {
        activity.title = ""
        subscribeToViewModel()
        setupViews()
    }

    private fun setupViews() {
        // Kept as a local function so the error retry runs the same conversion call; a retry
        // therefore also regenerates the QR code.
        fun load() = viewModel.convertCurrency(state.walletFiat.ticker, state.wallet.ticker, state.amountFiat)

        load()
        loadingView.showLoading()
        loadingView.setErrorButtonOnclickListener { load() }

        wallet.text = state.wallet.ticker
        address.text = state.address

        addressLayout.setOnClickAction {
            val title = getString(R.string.common_address_address)
            (address.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText(title, address.text.toString()))

            ActionMenuDialog(activity, R.drawable.icon_copied, R.string.common_address_copied).show()
        }

        // The fiat side is known from the state at once, unlike the converted amount, which fills
        // in later.
        amountFiat.text = "${state.amountFiat.formatToString()} ${state.walletFiat.ticker}"

        // The message row is hidden for both a null and an empty message.
        messageLayout.visibility = if (state.message.isNullOrEmpty()) View.GONE else View.VISIBLE
        message.text = state.message

        buttonShare.setOnClickAction { onShareButtonClick() }
    }

    private fun subscribeToViewModel() {
        viewModel.convertedValue.observe(this, Observer {
            when (it) {
                is Resource.ResourceSuccess -> {
                    amount.text = it.data.formatToString()
                    // The QR code is built from the converted amount, not from the fiat amount.
                    viewModel.generateQrCode(state.wallet.alias, state.address, it.data)
                }
                is Resource.ResourceError -> loadingView.showError(it.error)
                else -> {}
            }
        })

        viewModel.qrCode.observe(this, Observer {
            when (it) {
                is Resource.ResourceSuccess -> if (it.data == null) {
                    loadingView.showError()

                } else {
                    qrImage.setImageBitmap(it.data)
                    // Content is revealed only here, so a successful conversion alone leaves the
                    // loading view showing.
                    loadingView.showContent()

                }
                is Resource.ResourceError -> loadingView.showError(it.error)
                else -> {}
            }
        })
    }

    private fun onShareButtonClick() {
        // Uses whatever the amount field currently shows, and passes state.amountFiat unformatted,
        // unlike the on-screen fiat label.
        val message = getString(
                R.string.common_invoice_share_message,
                state.address,
                amount.text,
                state.wallet.ticker,
                state.amountFiat,
                state.walletFiat.ticker)

        // The comment part is skipped only when the message is null; orEmpty turns that case into
        // an empty string.
        val messageComment = state.message?.let {
            getString(R.string.common_invoice_share_message_comment, it)
        }.orEmpty()

        val text = message + messageComment
        val title = getString(R.string.common_address_invoice_button)
        // The value is null when no QR code has been generated yet, and it is passed on as it is.
        val qr = viewModel.qrCode.value?.data

        activity.shareTextWithImage(text, title, qr)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Replaces the up arrow with a close icon for this screen.
        activity.supportActionBar?.setHomeAsUpIndicator(R.drawable.common_close_icon_normal)
        super.onCreateOptionsMenu(menu, inflater)
    }

}
