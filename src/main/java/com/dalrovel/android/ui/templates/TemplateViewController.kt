/*
 * Creates or edits a payment template, with the template and the chosen payment configuration kept
 * in the controller state. The type spinner writes the configuration into that state and reshapes
 * the form for it. The view model reports the selected wallet, the wallets to choose from, field
 * errors and the save result through observed values. Tapping the wallet button asks the view
 * model for wallets, and the resulting list opens the chooser, which loads the picked wallet
 * through the view model it finds on its target fragment. A QR scan fills the fields, and save
 * passes them all to the view model.
 */
package com.dalrovel.android.ui.templates

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.text.InputType
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.dalrovel.android.R
import com.dalrovel.android.activities.MainActivity
import com.dalrovel.android.api.ConfigurationType
import com.dalrovel.android.api.Template
import app.database.entity.WalletEntity
import app.model.ChooseWalletModel
import app.payment.Currency2
import app.payment.PaymentConfiguration
import app.qr.QrPaymentParser
import app.wallet.chooser.WalletChooserState
import app.lookup.payment.PaymentViewModel
import app.lookup.payment.TemplateState
import com.dalrovel.android.ui.view.CustomEditText
import app.talvonex.CurrencyFormatter
import com.google.android.material.appbar.AppBarLayout
import app.data.PinEvent
import app.util.setupAmountInput
import app.viewmodel.LifecycleViewModelProviders
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewController

class TemplateViewController(
    creationContext: CreationContext
) : ViewController<MainActivity, TemplateState>(
    creationContext, R.layout.view_controller_template
) {

    /**
     * This controller is the fragment passed as target to the chooser in showWalletSelection, and
     * the chooser looks up PaymentViewModel through that target.
     */
    val viewModel: PaymentViewModel =
        LifecycleViewModelProviders.of(this)
            .get(PaymentViewModel::class.java)

    val nameEditText = findViewById<CustomEditText>(R.id.view_controller_template_name_edit_text)
    val templateTypeSpinner = findViewById<Spinner>(R.id.view_controller_template_type_spinner)
    val scanButton = findViewById<TextView>(R.id.view_controller_template_scan_button)
    val amountEditText = findViewById<CustomEditText>(R.id.view_controller_template_amount_edit_text)
    val walletButton = findViewById<TextView>(R.id.view_controller_template_wallet_button)
    val addressTitle = findViewById<TextView>(R.id.view_controller_template_address_title)
    val addressEditText = findViewById<CustomEditText>(R.id.view_controller_template_address_edit_text)
    val recipientGroup = findViewById<View>(R.id.view_controller_template_recipient_group)
    val recipientEditText = findViewById<CustomEditText>(R.id.view_controller_template_recipient_edit_text)
    val commentGroup = findViewById<View>(R.id.view_controller_template_comment_group)
    val commentTitle = findViewById<TextView>(R.id.view_controller_template_comment_title)
    val commentEditText = findViewById<CustomEditText>(R.id.view_controller_template_comment_edit_text)
    val saveButton = findViewById<TextView>(R.id.view_controller_template_save_button)

    /**
     * Fields are filled from the template before the observers are attached. Any wallet that
     * showTemplate asks for then reaches showWallet through the selectedWallet observer.
     */
    init {
        initToolbar()
        showTemplate(state.template)
        configureViews()
        setOnClickListeners()
        viewModel.selectedWallet.observe(this) { showWallet(it) }
        viewModel.walletItems.observe(this) { showWalletSelection(it) }
        // `it?.message` is null both when there is no error and when the error carries no message,
        // so either case passes null to setErrorText.
        viewModel.nameError.observe(this) { nameEditText.setErrorText(it?.message) }
        viewModel.addressError.observe(this) { addressEditText.setErrorText(it?.message) }
        viewModel.recipientError.observe(this) { recipientEditText.setErrorText(it?.message) }
        // Success and Error both dismiss the progress dialog that Loading showed. Only Success
        // leaves the screen.
        viewModel.saveResult.observe(this) {
            when (it) {
                PinEvent.Loading -> activity.showProgressDialog()
                PinEvent.Success -> {
                    activity.dismissProgressDialog()
                    activity.screenNavigation.navigateBack()
                }
                is PinEvent.Error -> {
                    activity.dismissProgressDialog()
                    activity.handleError(it.error)
                }
            }
        }
    }

    /**
     * Request code 284 with RESULT_OK closes the screen. The same result is still handed to the QR
     * parser below.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 284 && resultCode == Activity.RESULT_OK) {
            activity.screenNavigation.navigateBack()
        }

        // A parsed scan sets amount, address and comment even when a value is null. The wallet is
        // changed only when the scan names a currency.
        QrPaymentParser.parseScanResult(requestCode, resultCode, data)?.let {
            it.currency?.let { currency -> viewModel.loadWalletByAlias(currency) }
            amountEditText.setText(it.amount?.let { CurrencyFormatter.formatToStringWithoutGroupingSeparator(it) })
            addressEditText.setText(it.address)
            commentEditText.setText(it.label)
        }
    }

    private fun initToolbar() {
        activity.appBarController.setup(
            findViewById<AppBarLayout>(R.id.app_bar_layout),
            title = getString(R.string.common_edit_template_title)
        )
    }

    private fun configureViews() {
        amountEditText.activeEditText.setupAmountInput()

        templateTypeSpinner.adapter = ArrayAdapter<String>(
            activity,
            R.layout.item_filter_spinner,
            PaymentConfiguration.values().map { getString(it.titleRes) }
        ).apply {
            setDropDownViewResource(R.layout.item_filter_spinner_dropdown)
        }
        templateTypeSpinner.setSelection(PaymentConfiguration.values().indexOf(state.configuration))
        templateTypeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                val configuration = PaymentConfiguration.values()[position]
                // The type's default wallet is loaded for a new type, or for a new template with no
                // wallet yet: a screen rebuilt on return from the wallet chooser keeps the choice.
                if (configuration != state.configuration || viewModel.selectedWallet.value == null && state.template == null) viewModel.loadWalletForConfiguration(configuration)
                // The state is written only after the comparison above, because that test needs
                // the previous configuration. updateConfigurationType then reads the new value.
                state.configuration = configuration
                updateConfigurationType(configuration.configurationType)
            }

            // With nothing selected, the previous configuration and form layout stay as they are.
            override fun onNothingSelected(parent: AdapterView<*>) = Unit
        }
    }

    private fun setOnClickListeners() {
        scanButton.setOnClickListener {
            // The scan result comes back through onActivityResult.
            QrPaymentParser.launchScanner(fragment)
        }

        // This call opens no screen itself. The chooser opens when walletItems delivers a list to
        // showWalletSelection.
        walletButton.setOnClickListener { viewModel.loadWallets(state.configuration) }

        // A new template sends a null id. Field errors come back through the nameError,
        // addressError and recipientError observers, and the outcome comes back through
        // saveResult.
        saveButton.setOnClickListener {
            viewModel.saveTemplate(
                state.configuration,
                state.template?.id,
                nameEditText.getText(),
                amountEditText.getText(),
                addressEditText.getText(),
                recipientEditText.getText(),
                commentEditText.getText(),
            )
        }
    }

    private fun showTemplate(template: Template?) {
        // A null template means a new one, so the fields stay empty.
        if (template == null) return

        nameEditText.setText(template.name)
        amountEditText.setText(CurrencyFormatter.formatToStringWithoutGroupingSeparator(template.amount))
        addressEditText.setText(template.address)
        recipientEditText.setText(template.recipient)
        commentEditText.setText(template.comment)

        // A wallet that is already selected in the view model is not replaced by the template's
        // stored wallet.
        if (viewModel.selectedWallet.value == null) {
            viewModel.loadWalletByAlias(template.wallet)
        }
    }

    /**
     * A null wallet leaves the button and comment field as they were. Otherwise the ticker drives
     * both the button text and the comment labels.
     */
    private fun showWallet(wallet: WalletEntity?) {
        if (wallet == null) return

        walletButton.text = wallet.ticker
        configureComment(wallet.ticker)
    }

    /**
     * Each non-null list opens the chooser with request code 0. The title depends on whether the
     * current configuration is crypto.
     */
    private fun showWalletSelection(wallets: List<ChooseWalletModel>?) {
        if (wallets == null) return

        val title = if (state.configuration == PaymentConfiguration.CRYPTO) R.string.common_configuration_crypto
        else R.string.common_invoice_fiat_currency

        activity.screenNavigation.navigateForResult(
            TemplateChooseWalletViewController::class.java,
            WalletChooserState(getString(title), wallets),
            fragment,
            0
        )
    }

    /**
     * Types not listed below leave every view as the previous type set it.
     */
    private fun updateConfigurationType(configurationType: ConfigurationType) {
        when (configurationType) {
            // The comment title and hint for crypto are set by configureComment when a wallet
            // arrives.
            ConfigurationType.CRYPTO -> {
                scanButton.run {
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_address_qr_icon_normal, 0, 0, 0)
                    isVisible = true
                }
                addressTitle.setText(R.string.common_payment_details_crypto_recipient_title)
                addressEditText.inputType = InputType.TYPE_CLASS_TEXT
                recipientGroup.isGone = true
                commentGroup.isVisible = true
            }
            ConfigurationType.SEPA -> {
                scanButton.isGone = true
                addressTitle.setText(R.string.common_payment_details_sepa_account_number_title)
                addressEditText.setHint(R.string.common_payment_details_sepa_account_number_hint)
                addressEditText.inputType = InputType.TYPE_CLASS_TEXT
                commentTitle.setText(R.string.common_payment_details_sepa_comment_title)
                commentEditText.setHint(R.string.common_payment_details_sepa_comment_hint)
                commentEditText.inputType = InputType.TYPE_CLASS_TEXT
                recipientGroup.isVisible = true
                commentGroup.isVisible = true
            }
            ConfigurationType.CARD -> {
                scanButton.isGone = true
                addressTitle.setText(R.string.common_payment_details_card_number_title)
                addressEditText.setHint(R.string.common_payment_details_card_number_hint)
                addressEditText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                recipientGroup.isGone = true
                commentGroup.isGone = true
            }
            ConfigurationType.YANDEXMONEY, ConfigurationType.QIWI, ConfigurationType.PAYEER -> {
                scanButton.isGone = true

                // PAYEER shares this branch but keeps the address input type it already had. This
                // check reads the state, which onItemSelected has already updated to this type.
                if (state.configuration.configurationType != ConfigurationType.PAYEER) {
                    addressEditText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                }

                addressTitle.setText(R.string.common_payment_details_wallet_number_title)
                addressEditText.setHint(R.string.common_payment_details_wallet_number_hint)
                recipientGroup.isGone = true
                commentGroup.isGone = true
            }
            else -> Unit
        }
    }

    /**
     * Only crypto templates relabel the comment field. Currency2.valueOf throws
     * IllegalArgumentException if the upper-cased ticker has no matching constant.
     */
    private fun configureComment(ticker: String) {
        // Other configurations keep the comment labels set by updateConfigurationType.
        if (state.configuration == PaymentConfiguration.CRYPTO) {
            // A ticker such as "xrp" is upper-cased to "XRP" before the constant lookup.
            with(Currency2.valueOf(ticker.uppercase())) {
                when {
                    isXrp -> {
                        commentTitle.setText(R.string.common_payment_details_destination_tag_title)
                        commentEditText.setHint(R.string.common_payment_details_destination_tag_hint)
                        commentEditText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                    }
                    isBcn -> {
                        commentTitle.setText(R.string.common_payment_details_payment_id_title)
                        commentEditText.setHint(R.string.common_payment_details_payment_id_hint)
                        commentEditText.inputType = InputType.TYPE_CLASS_TEXT
                    }
                    else -> {
                        commentTitle.setText(R.string.global_word_comment)
                        commentEditText.setHint(R.string.common_payment_details_crypto_comment_hint)
                        commentEditText.inputType = InputType.TYPE_CLASS_TEXT
                    }
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The delete menu appears only when an existing template is being edited.
        if (state.template != null) {
            inflater.inflate(R.menu.menu_address, menu)
        }
    }

    /**
     * Delete counts as handled even when there is no template, and in that case no dialog is
     * shown. Cancel only closes the dialog.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var isHandled = false

        when (item.itemId) {
            R.id.delete -> {
                isHandled = true

                state.template?.let { template ->
                    val dialog = AlertDialog.Builder(activity)
                        .setTitle(R.string.common_edit_template_delete_dialog_title)
                        .setPositiveButton(R.string.global_word_delete) { _, _ ->
                            viewModel.deleteTemplate(template)
                        }
                        .setNegativeButton(R.string.global_word_cancel) { _, _ ->  }
                        .create()

                    // AlertDialog.getButton returns null until the dialog is shown, so the delete
                    // button is coloured from the show listener.
                    dialog.setOnShowListener {
                        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
                            ContextCompat.getColor(activity, R.color.global_color_red)
                        )
                    }

                    dialog.show()
                }
            }
        }

        return isHandled
    }
}
