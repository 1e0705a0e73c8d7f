/*
 * Runs the payment-details screen of a send flow. It binds the form to a SendViewModel, loads fees
 * when the state holds none, and rebuilds labels, hints and input types whenever the transfer
 * method or the selected fee changes. Data moves from the controller's state into the view model
 * and comes back through LiveData observers (transactionState, selectedFee, the error fields,
 * validity and template), which fill the views. The continue button passes raw field text to
 * submitSend, and each validity emission builds a SendPaymentModel from the fields and the
 * selected fee and sends it. Results from the scanner, confirmation and hold screens come back
 * through onActivityResult.
 */
package com.dalrovel.android.ui.sendpayment

import android.app.Activity
import android.content.Intent
import android.text.InputType
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.ViewSwitcher

import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.transition.TransitionManager

import app.di.config.PaymentConfirmationState
import app.di.config.PaymentDetailsState
import app.di.config.SendViewModel

import com.dalrovel.android.R
import com.dalrovel.android.activities.ViewControllerActivity
import com.dalrovel.android.api.ConfigurationType
import com.dalrovel.android.api.Fee
import com.dalrovel.android.api.Template
import com.dalrovel.android.api.TwoFactorType
import com.dalrovel.android.ui.common.FinishActionViewController
import com.dalrovel.android.ui.templates.TemplatesViewController
import com.dalrovel.android.ui.view.CustomEditText
import com.dalrovel.android.ui.view.LoadingContentView
import com.google.android.material.appbar.AppBarLayout

import java.math.BigDecimal.ZERO
import java.math.RoundingMode

import kotlin.math.max

import app.ui.base.BaseActivity
import app.qr.QrPaymentParser
import app.talvonex.parseAmount
import app.talvonex.roundDown
import app.talvonex.roundUp
import app.talvonex.formatToString
import app.talvonex.toInputString
import app.talvonex.toDisplayString
import app.talvonex.relativeValue
import app.talvonex.sanitizedAmount
import app.util.clearFocus
import app.util.setOnClickAction
import app.util.showKeyboard
import app.model.SendPaymentModel
import app.model.TransfersMethodInformation
import app.payment.PaymentConfiguration
import app.payment.Currency2
import app.wallet.chooser.WalletChooserState
import app.wallet.finish.FinishActionState
import app.wallet.finish.FinishAction

import app.data.Resource
import app.viewmodel.LifecycleViewModelProviders
import ru.touchin.roboswag.components.navigation.viewcontrollers.EmptyState

/**
 * The controller and its view model share the mutable screen state. Wherever
 * state.currentPaymentType is replaced here, applyCurrentTransferMethod follows, so the views, the
 * spinner and transactionState stay in step.
 */
class PaymentDetailsViewController(creationContext: CreationContext) :
    BaseSendPaymentViewController<PaymentDetailsState>(
        creationContext,
        R.layout.view_controller_payment_details
    ) {

    /**
     * Every observer and click handler below uses this one view model instance. Its selectedFee
     * LiveData is the single source for the ticker, the fee and the wallet used when sending.
     */
    private val viewModel =
        LifecycleViewModelProviders.of(this)
            .get(SendViewModel::class.java)

    /**
     * The loading view is switched between showLoading, showContent and showError while fees load,
     * and it takes the current method's colour as its background.
     */
    private val loadingView = findViewById(R.id.view_controller_payment_details_loading_view) as LoadingContentView

    private val container = findViewById(R.id.view_controller_payment_details_container) as ViewGroup
    private val chooseTemplateButton = findViewById(R.id.view_controller_payment_details_chose_template_button) as TextView
    private val description = findViewById(R.id.view_controller_payment_details_description) as TextView
    private val chooseWalletButton = findViewById(R.id.view_controller_payment_details_wallet_button) as TextView
    private val addressTitle = findViewById(R.id.view_controller_payment_details_address_title) as TextView
    private val addressEditText = findViewById(R.id.view_controller_payment_details_address_edit_text) as CustomEditText
    private val recipientGroup: View = findViewById(R.id.view_controller_payment_details_recipient_group)
    private val recipientEditText = findViewById(R.id.view_controller_payment_details_recipient_edit_text) as CustomEditText
    private val amountEditText = findViewById(R.id.view_controller_payment_details_amount_edit_text) as CustomEditText
    private val availableTitle = findViewById(R.id.view_controller_payment_details_available) as TextView
    private val feeTitle = findViewById(R.id.view_controller_payment_details_fee) as TextView
    private val actionComment = findViewById(R.id.view_controller_payment_details_action_comment) as TextView
    private val continueButton = findViewById(R.id.view_controller_payment_details_continue_button) as TextView

    private val extraFieldSwitch = findViewById(R.id.view_controller_payment_details_extra_field_switch) as SwitchCompat
    private val extraFieldEditText = findViewById(R.id.view_controller_payment_details_extra_field_edit_text) as EditText

    private val saveAsTemplateSwitch = findViewById(R.id.view_controller_payment_details_save_as_template_switch) as SwitchCompat
    private val saveAsTemplateEditText = findViewById(R.id.view_controller_payment_details_save_as_template_edit_text) as EditText
    private val saveAsTemplateErrorText = findViewById(R.id.view_controller_payment_details_save_as_template_error_text) as TextView

    private val withdrawalSpinner = findViewById(R.id.view_controller_payment_details_withdrawal_spinner) as Spinner

    private val currencyTitle = findViewById(R.id.view_controller_payment_details_wallet_title) as TextView
    private val inputSwitcher = findViewById(R.id.view_controller_payment_details_wallet_input_switcher) as ViewSwitcher

    /**
     * The value is lazy, so the dimension is read on the first inset callback rather than during
     * construction.
     */
    private val bottomNavigationHeight by lazy {
        activity.resources.getDimensionPixelSize(R.dimen.bottom_navigation_height)
    }

    init {
        // Keeps the content clear of the status bar and of the bottom navigation
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, windowInsets ->
            view.apply {
                // The bottom padding is clamped at zero. For example, with a 40 px bottom inset and a 56
                // px navigation height, the padding is 0, not -16.
                setPadding(
                    paddingLeft,
                    windowInsets.systemWindowInsetTop,
                    paddingRight,
                    max(windowInsets.systemWindowInsetBottom - bottomNavigationHeight, 0)
                )
            }
            // The insets are returned consumed, so they are not dispatched again to child views,
            // which would pad the content a second time.
            windowInsets.consumeSystemWindowInsets()
        }

        initToolbar()
        // The keyboard is requested before the hold check, so it is also asked for when the
        // blocking hold screen follows.
        amountEditText.activeEditText.showKeyboard()
        // A nonzero remittanceHold skips all wiring: no observers or listeners are attached, and
        // only the hold screen is opened.
        if (state.remittanceHold != 0) {
            showRemittanceHoldError(state.remittanceHold)
        } else {
            // The restored state reaches the view model before initTransactionsFields calls
            // initializeState and starts observing transactionState.
            viewModel.onStateRestored(state)
            initTransactionsFields()
            // With no stored fees, the screen waits for loadFees, and the spinner is configured
            // there only for non-crypto methods. Otherwise the stored method is applied at once.
            if (state.currentPaymentType.fees.isEmpty()) {
                startFetchPaymentTypeFee()
            } else {
                applyCurrentTransferMethod()
                configureSpinner()
            }
            // LiveData hands its latest value to a newly active observer, so a fee that is already
            // selected is shown as soon as this observer is registered.
            observeCurrentFee()
            setOnClickListeners()
            observeValidation()

            // showTemplate ignores null, so an empty template value leaves the form unchanged.
            viewModel.template.observe(this, Observer(::showTemplate))
        }
    }

    /**
     * Setting transactionState starts the observer from initTransactionsFields, which refills the
     * amount, address and comment from state.transaction. Each change of method therefore
     * overwrites what the user typed with the stored transaction, when there is one.
     */
    private fun applyCurrentTransferMethod() {
        viewModel.transactionState.value = state.currentPaymentType
        with(loadingView) {
            // The receiver is qualified because, inside with, this refers to the loading view.
            setBackgroundColor(getColor(this@PaymentDetailsViewController.state.currentPaymentType.configuration.colorRes))
            showContent()
        }
        // configureViews runs last, after content is shown, so hints and input types match the
        // method just applied.
        configureViews()
    }

    private fun configureViews() {
        val configuration = state.currentPaymentType.configuration
        description.setText(configuration.commentRes)
        updateConfigurationType(configuration)
        chooseTemplateButton.setCompoundDrawablesWithIntrinsicBounds(
            configuration.iconRes,
            0,
            R.drawable.common_arrow_drop_down_icon_normal,
            0
        )
    }

    /**
     * The label list follows the order of availableWithdrawalMethods, so a spinner position maps
     * straight to an index in that list inside onItemSelected.
     */
    private fun configureSpinner() {
        val adapter = ArrayAdapter(
            activity,
            android.R.layout.simple_spinner_item,
            (state.availableWithdrawalMethods ?: emptyList()).map { provider ->
                when (provider.configuration.configurationType) {
                    ConfigurationType.CRYPTO -> getString(R.string.common_configuration_crypto)
                    ConfigurationType.SEPA -> getString(R.string.global_configuration_sepa)
                    ConfigurationType.PAYEER -> getString(R.string.global_configuration_payeer)
                    ConfigurationType.YANDEXMONEY -> getString(R.string.common_configuration_yandex_money)
                    ConfigurationType.QIWI -> getString(R.string.common_configuration_qiwi)
                    ConfigurationType.CARD -> getString(R.string.common_configuration_card)
                }
            }
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        withdrawalSpinner.adapter = adapter
        // The index is -1 when the list is null or does not contain the current type. In that case
        // the spinner keeps its default first position.
        val selectedIndex = state.availableWithdrawalMethods?.indexOf(state.currentPaymentType) ?: -1
        if (selectedIndex >= 0) {
            // The false argument selects the item without animation.
            withdrawalSpinner.setSelection(selectedIndex, false)
        }
    }

    /**
     * Each branch sets only some properties. For example, CRYPTO changes neither the address hint
     * nor the input type, so values left by an earlier method remain.
     */
    private fun updateConfigurationType(configuration: PaymentConfiguration) {
        when (configuration.configurationType) {
            ConfigurationType.CRYPTO -> {
                addressTitle.setText(R.string.common_payment_details_crypto_recipient_title)
                recipientGroup.visibility = View.GONE
                // The extra-field switch is made visible in every branch, and only CARD and the
                // wallet methods force it off.
                extraFieldSwitch.visibility = View.VISIBLE
            }
            ConfigurationType.SEPA -> {
                addressTitle.setText(R.string.common_payment_details_sepa_account_number_title)
                addressEditText.setHint(R.string.common_payment_details_sepa_account_number_hint)
                addressEditText.inputType = InputType.TYPE_CLASS_TEXT
                extraFieldEditText.setHint(R.string.common_payment_details_sepa_comment_hint)

                // Only SEPA shows the recipient group, so a recipient name is typed in only for
                // that method.
                recipientGroup.visibility = View.VISIBLE
                extraFieldSwitch.visibility = View.VISIBLE
            }
            ConfigurationType.CARD -> {
                addressTitle.setText(R.string.common_payment_details_card_number_title)
                addressEditText.setHint(R.string.common_payment_details_card_number_hint)
                addressEditText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                recipientGroup.visibility = View.GONE
                extraFieldSwitch.visibility = View.VISIBLE
                // Once listeners are attached, unchecking also hides the extra field through the
                // switch listener, with a transition.
                extraFieldSwitch.isChecked = false
            }
            ConfigurationType.PAYEER, ConfigurationType.QIWI, ConfigurationType.YANDEXMONEY -> {
                // The only caller passes the current type's configuration, so this check leaves
                // PAYEER with the address input type it already had, while QIWI and YANDEXMONEY
                // get numeric input.
                if (state.currentPaymentType.configuration.configurationType != ConfigurationType.PAYEER) {
                    addressEditText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                }
                addressTitle.setText(R.string.common_payment_details_wallet_number_title)
                addressEditText.setHint(R.string.common_payment_details_wallet_number_hint)
                recipientGroup.visibility = View.GONE
                extraFieldSwitch.visibility = View.VISIBLE
                extraFieldSwitch.isChecked = false
            }
        }
    }

    /**
     * This runs once from the init block. showNext moves the switcher forward one child, so a
     * second call on a two-child switcher would switch back.
     */
    private fun initCurrencyField() {
        if (state.currentPaymentType.isNotCrypto()) {
            currencyTitle.text = getString(R.string.common_send_method)
            inputSwitcher.showNext()
            activity.setTitle(R.string.global_word_send)
        } else {
            currencyTitle.text = getString(R.string.common_portfolio_currency)
            activity.setTitle(state.currentPaymentType.configuration.titleRes)
        }
    }

    private fun initToolbar() {
        activity.appBarController.setup(
            findViewById(R.id.app_bar_layout) as AppBarLayout,
            getString(R.string.common_wallets_management_title)
        )
    }

    /**
     * The observer ignores the emitted value and reads state.transaction, so it does nothing while
     * no transaction is stored.
     */
    private fun initTransactionsFields() {
        initCurrencyField()
        viewModel.initializeState(state)
        viewModel.transactionState.observe(this, Observer {
            state.transaction?.let { transaction ->
                amountEditText.setText(transaction.amount.toInputString())
                addressEditText.setText(transaction.address)
                extraFieldEditText.setText(transaction.comment)

                val moemo = transaction.comment
                // A null comment leaves the switch and the field as they are. An empty comment
                // unchecks the switch and hides the field, and a non-empty one checks it and shows
                // it.
                if (moemo != null) {
                    extraFieldSwitch.isChecked = moemo.isNotEmpty()
                    extraFieldEditText.visibility =
                        if (moemo.isEmpty()) View.GONE else View.VISIBLE
                }
            }
        })
    }

    /**
     * Each error observer clears the field's error display when it gets null, because the second
     * argument is false then.
     */
    private fun observeValidation() {
        viewModel.amountError.observe(this, Observer { error ->
            amountEditText.setErrorText(error?.message, error != null)
        })

        viewModel.addressError.observe(this, Observer { error ->
            addressEditText.setErrorText(error?.message, error != null)
        })

        viewModel.recipientError.observe(this, Observer { error ->
            recipientEditText.setErrorText(error?.message, error != null)
        })

        viewModel.templateNameError.observe(this, Observer { error ->
            saveAsTemplateErrorText.text = error?.message
            error?.let {
                // Focus is cleared only when a template-name error arrives, so the error text
                // below the field is not hidden behind the keyboard.
                activity.clearFocus()
            }
        })

        // The emitted value is ignored, and every emission reads the fields again. The amount is
        // sanitized and then parsed with RoundingMode.DOWN. The boolean flag is true for any
        // configuration other than PaymentConfiguration.CRYPTO.
        viewModel.validity.observe(this, Observer {
            val amount = amountEditText.getText()
                .sanitizedAmount()
                .parseAmount(
                    state.currentPaymentType.configuration != PaymentConfiguration.CRYPTO,
                    RoundingMode.DOWN
                )
            val address = addressEditText.getText()

            // A blank recipient becomes null. This is the case for every method except SEPA, where
            // the group is hidden.
            val recipient = recipientEditText.getText().ifEmpty { null }

            // The extra field is sent only when it is switched on and filled in
            val extraField = extraFieldEditText.text.toString()
                .takeIf { extraFieldSwitch.isChecked && it.isNotEmpty() }

            val templateName = getTemplateName()
            // With no selected fee, nothing is sent, because the model is built only inside
            // fee?.let.
            val fee = viewModel.selectedFee.value as Fee?

            fee?.let {
                val sendPaymentModel = SendPaymentModel(
                    state.currentPaymentType.configuration,
                    fee.wallet,
                    Currency2.valueOf(fee.ticker.uppercase()),
                    amount!!,
                    address,
                    recipient,
                    extraField,
                    viewModel.transactionState.value!!.isNotCrypto(),
                    null
                )
                sendPayment(sendPaymentModel, isSaveAsTemplate(), templateName)
            }
        })
    }

    /**
     * XRP is checked before BCN, and every other currency gets the plain comment label. For
     * example, a ticker of "xrp" is uppercased to "XRP" before valueOf, assuming such a constant
     * exists.
     */
    private fun configureComment(ticker: String) {
        val currency = Currency2.valueOf(ticker.uppercase())
        when {
            currency.isXrp -> {
                extraFieldSwitch.text = getString(R.string.common_payment_details_destination_tag_title)
                extraFieldEditText.setHint(R.string.common_payment_details_destination_tag_hint)
                extraFieldEditText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            }
            currency.isBcn -> {
                extraFieldSwitch.text = getString(R.string.common_payment_details_payment_id_title)
                extraFieldEditText.setHint(R.string.common_payment_details_payment_id_hint)
                extraFieldEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            }
            else -> {
                extraFieldSwitch.text = getString(R.string.common_payment_details_add_comment)
                extraFieldEditText.setHint(R.string.common_payment_details_crypto_comment_hint)
                extraFieldEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            }
        }

    }

    /**
     * The observer runs on each fee change, including the one made by the spinner and by template
     * or scan matches. It re-labels the extra field and rewrites the hint, the fee text, the
     * ticker button, the action comment and the available amount.
     */
    private fun observeCurrentFee() {
        viewModel.selectedFee.observe(this, Observer { fee ->
            fee?.let {
                configureComment(it.ticker)

                if (state.currentPaymentType.configuration.configurationType == ConfigurationType.CRYPTO) {
                    // Crypto fees are shown as an absolute amount in the ticker's units.
                    val fee = it.fee.toDisplayString()
                    amountEditText.setHint(
                        getString(R.string.common_payment_details_crypto_amount_hint, it.minAmount.formatToString()) + " ${it.ticker}")
                    feeTitle.text =
                        String.format(
                            getString(R.string.common_payment_details_fee),
                            fee,
                            it.ticker
                        )
                } else {
                    // Fiat fees go through relativeValue and are rounded up for display, while the
                    // hint's maximum is rounded down. The shown fee therefore never understates,
                    // and the shown maximum never overstates.
                    val fee = it.fee.relativeValue().roundUp().toDisplayString()
                    amountEditText.setHint(
                        getString(R.string.common_buy_enter_sum,
                                it.minAmount.toDisplayString(),
                                it.maxAmount.roundDown().formatToString()) + " ${it.ticker}")
                    feeTitle.text =
                        String.format(
                            getString(R.string.common_payment_details_wallet_fee),
                            fee
                        )
                }
                chooseWalletButton.text = it.ticker
                actionComment.text = it.comment
                actionComment.visibility =
                    if ((it.comment ?: "").isNotEmpty()) View.VISIBLE else View.GONE

                val availableTitleFormat = getString(R.string.common_payment_details_available)

                // A null maximum is shown as zero and handled like zero.
                val maxWithdarawal = it.maxWithdrawal ?: ZERO
                availableTitle.text =
                    String.format(availableTitleFormat, maxWithdarawal.toDisplayString(), it.ticker)

                // Only a positive maximum makes the label a tap target that fills the amount with
                // that maximum. For example, 0 or null gives black text and no action.
                if (maxWithdarawal > ZERO) {
                    availableTitle.setTextColor(getColor(R.color.global_blue_color))
                    availableTitle.setOnClickAction {
                        amountEditText.setText(maxWithdarawal.toInputString())
                    }
                } else {
                    availableTitle.setTextColor(getColor(R.color.global_text_color_black))
                    // The listener is removed so that a tap action left over from an earlier fee
                    // with a positive maximum cannot fill in a stale amount.
                    availableTitle.setOnClickListener(null)
                }
            }
        })
    }

    private fun setOnClickListeners() {
        // The template list opens for a result under TEMPLATES_REQUEST_CODE. On this screen, the
        // chosen template is applied through viewModel.template and showTemplate.
        chooseTemplateButton.setOnClickAction {
            (activity as BaseActivity).screenNavigation.navigateForResult(
                TemplatesViewController::class.java,
                EmptyState,
                fragment,
                TEMPLATES_REQUEST_CODE
            )
        }

        chooseWalletButton.setOnClickListener {
            // The title depends on equality with PaymentConfiguration.CRYPTO, not on
            // configurationType, which matches the check in onCreateOptionsMenu.
            val titleRes = if (state.currentPaymentType.configuration == PaymentConfiguration.CRYPTO) {
                getString(R.string.common_configuration_crypto)
            } else {
                getString(R.string.common_invoice_fiat_currency)
            }
            (activity as BaseActivity).screenNavigation.navigateForResult(
                PaymentDetailsChooseWalletViewController::class.java,
                WalletChooserState(
                    titleRes,
                    viewModel.getWalletItems()
                ),
                fragment,
                DETAILS_REQUEST_CODE
            )
        }

        extraFieldSwitch.setOnCheckedChangeListener { _, isChecked ->
            TransitionManager.beginDelayedTransition(container, null)

            extraFieldEditText.visibility = if (isChecked) View.VISIBLE else View.GONE

        }

        saveAsTemplateSwitch.setOnCheckedChangeListener { _, isChecked ->
            TransitionManager.beginDelayedTransition(container, null)
            // The name field and its error line are shown and hidden together, so a template-name
            // error is not left visible while the switch is off.
            saveAsTemplateEditText.visibility = if (isChecked) View.VISIBLE else View.GONE
            saveAsTemplateErrorText.visibility = if (isChecked) View.VISIBLE else View.GONE
        }

        continueButton.setOnClickListener {
            // Raw, unsanitized strings are passed here. The amount is sanitized and parsed only
            // inside the validity observer.
            viewModel.submitSend(
                amountEditText.getText(),
                addressEditText.getText(),
                recipientEditText.getText(),
                saveAsTemplateSwitch.isChecked,
                saveAsTemplateEditText.text.toString()
            )
        }

        withdrawalSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // A null list keeps the current type. A position outside the list throws.
                state.currentPaymentType = state.availableWithdrawalMethods
                    ?.get(position) ?: state.currentPaymentType
                // fees.first() throws NoSuchElementException when the chosen method has no fees.
                // The fee is set before applyCurrentTransferMethod, so the fee observer has
                // already re-labelled the form.
                viewModel.selectedFee.value = state.currentPaymentType.fees.first()
                applyCurrentTransferMethod()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }
    }

    /**
     * Both menus can be inflated together when a template is present for a crypto payment.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (state.template != null) {
            inflater.inflate(R.menu.menu_address, menu)
        }
        if (state.currentPaymentType.configuration == PaymentConfiguration.CRYPTO) {
            inflater.inflate(R.menu.menu_payment_details, menu)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.scan -> {
                // The scan result comes back in onActivityResult, where
                // QrPaymentParser.parseScanResult reads it.
                QrPaymentParser.launchScanner(fragment)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun startFetchPaymentTypeFee() {
        // Loading starts before the observer is registered. Because LiveData gives a new observer
        // its latest value, a result that is already set is still handled.
        viewModel.loadFees()
        // The lambda parameter named state hides the controller's state, which is why the
        // controller's fields are reached through this.state below.
        viewModel.feeResult.observe(this, Observer { state ->
            when (state) {
                is Resource.ResourceLoading -> {
                    loadingView.showLoading()
                    // The retry action is attached on each loading emission, so the error button
                    // calls loadFees again.
                    loadingView.setErrorButtonOnclickListener { viewModel.loadFees() }
                }
                is Resource.ResourceSuccess -> {
                    val methodsInformation = state.data
                    // A hold reported by the server takes the same path as a hold found at
                    // start-up and opens the blocking screen.
                    if (methodsInformation.remittanceHold != 0) {
                        showRemittanceHoldError(methodsInformation.remittanceHold)
                    } else {
                        if (this.state.currentPaymentType.isNotCrypto()) {
                            this.state.availableWithdrawalMethods =
                                methodsInformation.fiatWithdrawalWallets
                            // For fiat, the first wallet becomes the current method, and first()
                            // throws if the list is empty. The spinner is rebuilt before the
                            // method is applied.
                            this.state.currentPaymentType = methodsInformation.fiatWithdrawalWallets.first()
                            configureSpinner()
                        } else {
                            // For crypto, only the fee list of the existing method is replaced.
                            this.state.currentPaymentType.fees =
                                methodsInformation.currentTransferInfo
                        }
                        applyCurrentTransferMethod()
                    }
                }
                is Resource.ResourceError -> {
                    // Any progress dialog is dismissed before the error is shown in place of the
                    // content.
                    activity.dismissProgressDialog()
                    loadingView.showError(state.error)
                }
            }
        })
    }

    private fun showRemittanceHoldError(remittanceHold: Int) {
        // The hold message is formatted with the hour count and with the plural form that matches
        // it. For example, 1 and 5 pick different "hours" strings. The screen opens under
        // REQUEST_CODE_CANCEL, and a RESULT_OK from it leaves this screen.
        startActivityForResult(
            ViewControllerActivity.createIntent(
                activity,
                FinishActionViewController::class.java,
                FinishActionState(
                    FinishAction.SuccessAction.instance,
                    getString(R.string.common_payment_error_title),
                    String.format(
                        getString(R.string.common_send_payment_blocked_title),
                        remittanceHold,
                        activity.resources.getQuantityString(R.plurals.hours, remittanceHold)
                    ),
                    false
                ),
                false,
                true
            )
            , REQUEST_CODE_CANCEL
        )
    }

    private fun getTemplateName(): String = saveAsTemplateEditText.text.toString()

    private fun showTemplate(template: Template?) {
        // null is ignored, so the form keeps its current values.
        if (template == null) {
            return
        }
        amountEditText.setText(template.amount.toInputString())
        addressEditText.setText(template.address)
        recipientEditText.setText(template.recipient)
        extraFieldEditText.setText(template.comment)
        // A template with a comment turns the extra field on, but one without a comment never
        // turns it off.
        if (!template.comment.isNullOrEmpty()) {
            extraFieldSwitch.isChecked = true
        }
        chooseTemplateButton.text = template.name
        // The fee is matched by wallet. With no match, the current fee stays selected while the
        // template's other fields are still applied.
        val fee = state.currentPaymentType.fees.firstOrNull { fee ->
            fee.wallet == template.wallet
        }

        fee?.let {
            viewModel.selectedFee.value = fee
        }

        // Applying a template turns off save-as-template and clears its name. Once listeners are
        // attached, this also hides the name field and its error line.
        saveAsTemplateSwitch.isChecked = false
        saveAsTemplateEditText.text = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // When parseScanResult gives null, the scan block is skipped and only the request-code
        // checks below apply.
        QrPaymentParser.parseScanResult(requestCode, resultCode, data)?.let { qrPaymentScanResult ->
            qrPaymentScanResult.currency?.let { currency ->
                val fee = state.currentPaymentType.fees.firstOrNull {
                    // The scanned currency is compared with each fee's wallet, and a currency with
                    // no match keeps the current fee.
                    it.wallet == currency
                }

                fee?.let {
                    viewModel.selectedFee.value = fee
                }
            }
            addressEditText.setText(qrPaymentScanResult.address)
            // A scan without an amount sets null, which replaces any amount already typed.
            amountEditText.setText(qrPaymentScanResult.amount?.toInputString())
            extraFieldEditText.setText(qrPaymentScanResult.label)
        }

        // After a confirmed payment, the target fragment is told of the success with
        // SUCCESS_PAYMENT_REQUEST_CODE before this screen is left, so the notice goes out first.
        if (requestCode == PAYMENT_CONFIRMATION_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            fragment.targetFragment?.onActivityResult(
                SUCCESS_PAYMENT_REQUEST_CODE,
                Activity.RESULT_OK,
                null
            )
            (activity as BaseActivity).screenNavigation.navigateBack()
        }

        if (requestCode == REQUEST_CODE_CANCEL && resultCode == Activity.RESULT_OK) {
            (activity as BaseActivity).screenNavigation.navigateBack()
        }
    }

    private fun isSaveAsTemplate() = saveAsTemplateSwitch.isChecked

    /**
     * Only NONE, SMS, CODE and TELEGRAM are handled here. Any other value, including null, goes to
     * the base class.
     */
    override fun processSuccessfulResponse(sendPaymentModel: SendPaymentModel, twoFactorType: TwoFactorType?) {
        when (twoFactorType) {
            TwoFactorType.NONE -> {
                // With no second factor, a fixed code is put into the model and sendPayment is
                // called again at once, without opening the confirmation screen.
                sendPaymentModel.code = "000000"
                sendPayment(sendPaymentModel, isSaveAsTemplate(), getTemplateName())
            }
            TwoFactorType.SMS, TwoFactorType.CODE, TwoFactorType.TELEGRAM -> {
                // The not-null assertion throws when no fee is selected. The fee amount and
                // comment are passed on so the confirmation screen can show them.
                val fee = viewModel.selectedFee.value!!
                activity.dismissProgressDialog()
                val intent = ViewControllerActivity.createIntent(
                    activity,
                    PaymentConfirmationViewController::class.java, PaymentConfirmationState(
                        sendPaymentModel,
                        isSaveAsTemplate(),
                        getTemplateName(),
                        twoFactorType,
                        fee.fee,
                        fee.comment
                    ),
                    false
                )
                // A RESULT_OK from the confirmation screen comes back in onActivityResult, which
                // then passes on the success and navigates back.
                startActivityForResult(intent, PAYMENT_CONFIRMATION_REQUEST_CODE)
            }
            else -> super.processSuccessfulResponse(sendPaymentModel, twoFactorType)
        }
    }

    /**
     * onActivityResult tells results apart only by requestCode, so these codes must stay distinct
     * from each other and from the scanner's request code.
     */
    companion object {
        const val DETAILS_REQUEST_CODE = 162
        const val SUCCESS_PAYMENT_REQUEST_CODE = 619
        const val TEMPLATES_REQUEST_CODE = 615
        private const val REQUEST_CODE_CANCEL = 124
        private const val PAYMENT_CONFIRMATION_REQUEST_CODE = 284
    }
}
