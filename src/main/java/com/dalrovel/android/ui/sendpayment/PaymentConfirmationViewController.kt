package com.dalrovel.android.ui.sendpayment

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import app.payment.PaymentConfiguration
import app.di.config.PaymentConfirmationState
import app.shared.core.utils.focusAndShowKeyboard
import app.shared.core.utils.formatToString
import app.shared.core.utils.relativeValue
import app.shared.core.utils.roundIfFiat
import com.dalrovel.android.R
import com.dalrovel.android.api.TwoFactorType
import com.google.android.material.textfield.TextInputLayout
import ext.compat.content.res.Drawables
import ext.views.setDrawableStart
import ext.views.throttleClick
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewController

class PaymentConfirmationViewController(
    creationContext: ViewController.CreationContext
) :
    BaseSendPaymentViewController<PaymentConfirmationState>(
        creationContext,
        R.layout.view_controller_payment_confirmation
    ) {

    companion object {

        const val PAYMENT_CONFIRMATION_REQUEST_CODE = 284
        /**
         * Milliseconds to wait before focusing and showing the keyboard.
         */
        const val SHOW_SOFT_KEYBOARD = 400L
        /**
         * submit accepts a code of exactly this length; content is not checked.
         */
        const val CONFIRMATION_CODE_LENGTH = 6
    }

    private val content: View = findViewById(R.id.view_controller_payment_confirmation_content)
    private val icon: ImageView = findViewById(R.id.view_controller_payment_confirmation_type_icon)
    private val backIcon: ImageView = findViewById(R.id.view_controller_payment_confirmation_back_icon)
    private val amount: TextView = findViewById(R.id.view_controller_payment_confirmation_total_amount_value)
    private val wallet: TextView = findViewById(R.id.view_controller_payment_confirmation_total_amount_wallet)
    private val feeTitle: TextView = findViewById(R.id.view_controller_payment_confirmation_fee_title)
    private val fee: TextView = findViewById(R.id.view_controller_payment_confirmation_fee_value)
    private val address: TextView = findViewById(R.id.view_controller_payment_confirmation_address)
    private val codeDescription: TextView = findViewById(R.id.view_controller_payment_confirmation_code_description)
    private val codeEditText: TextInputLayout = findViewById(R.id.view_controller_payment_confirmation_edit_text_code)
    private val warning: TextView = findViewById(R.id.view_controller_payment_confirmation_warning)
    private val sendButton: TextView = findViewById(R.id.view_controller_payment_confirmation_send_button)
    private val comment: TextView = findViewById(R.id.view_controller_payment_confirmation_comment)

    init {
        configureViews()
    }

    private fun configureViews() {
        icon.setImageResource(state.sendPaymentModel.configuration.iconRes)
        address.text = state.sendPaymentModel.address
        comment.text = state.feeComment
        amount.text = state.sendPaymentModel.amount
            .roundIfFiat(state.sendPaymentModel.configuration != PaymentConfiguration.CRYPTO).formatToString()
        wallet.text = state.sendPaymentModel.ticker.name
        // Fiat payments show the fee as a relative value with a percent sign; otherwise as an
        // absolute amount followed by the ticker name.
        fee.text = if (state.sendPaymentModel.fiat) {
            state.fee.relativeValue().formatToString() + "%"
        } else state.fee.formatToString() + " " + state.sendPaymentModel.ticker.name

        setDescriptionAndIcon()

        // The keyboard's Done action submits like the send button; other actions are left to the
        // default handling.
        codeEditText.editText?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submit()
                true
            } else {
                false
            }
        }

        warning.setDrawableStart(getDrawable(R.drawable.global_warning_icon_normal))

        backIcon.throttleClick(activity::finish)

        sendButton.throttleClick(this::submit)

        // Focus the root view and open the keyboard once the screen has settled
        codeEditText.editText?.postDelayed(view::focusAndShowKeyboard, SHOW_SOFT_KEYBOARD)
    }

    /**
     * While the keyboard is open, secondary views are hidden to keep the code field and send
     * button visible; requestLayout makes the content re-measure.
     */
    private fun onKeyboardVisibilityChanged(isVisible: Boolean) {
        icon.visibility = if (isVisible) View.GONE else View.VISIBLE
        feeTitle.visibility = if (isVisible) View.GONE else View.VISIBLE
        fee.visibility = if (isVisible) View.GONE else View.VISIBLE
        comment.visibility = if (isVisible) View.GONE else View.VISIBLE
        warning.visibility = if (!isVisible) View.VISIBLE else View.GONE
        content.requestLayout()
    }

    private fun setDescriptionAndIcon() {
        codeDescription.text = getString(
            when (state.twoFactorType) {
                TwoFactorType.EMAIL -> {
                    codeDescription.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.common_confirmation_code_email_icon_normal, 0, 0, 0
                    )

                    R.string.common_confirmation_code_description
                }
                TwoFactorType.TELEGRAM -> {
                    codeDescription.setCompoundDrawablesWithIntrinsicBounds(
                        Drawables.getDrawable(activity, R.drawable.common_confirmation_code_telegram_icon_blue),
                        null,
                        null,
                        null
                    )

                    R.string.common_2fa_code_from_telegram_description
                }
                TwoFactorType.SMS -> {
                    codeDescription.setCompoundDrawablesWithIntrinsicBounds(
                        Drawables.getDrawable(activity, R.drawable.common_confirmation_code_sms_icon_blue),
                        null,
                        null,
                        null
                    )

                    R.string.common_2fa_code_from_sms_description
                }
                TwoFactorType.CODE -> {
                    codeDescription.setCompoundDrawablesWithIntrinsicBounds(
                        Drawables.getDrawable(activity, R.drawable.common_confirmation_code_google_icon_blue),
                        null,
                        null,
                        null
                    )

                    R.string.common_2fa_code_from_google_description
                }
                else -> 0
            }
        )
    }

    private fun submit() {
        // A missing EditText counts as an empty code; any wrong length shows the empty-field
        // error.
        if ((codeEditText.editText?.text?.toString() ?: "").length != CONFIRMATION_CODE_LENGTH) {
            codeEditText.isErrorEnabled = true
            codeEditText.error = getString(R.string.global_validation_error_empty_field)
        } else {
            codeEditText.isErrorEnabled = false
            codeEditText.error = ""

            // Written into the state's model so the code is sent with the request and kept with
            // the saved state.
            state.sendPaymentModel.code = codeEditText.editText?.text?.toString() ?: ""
            sendPayment(
                state.sendPaymentModel,
                state.saveAsTemplate,
                state.templateName
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Result of the finish screen opened after sending the payment
        if (requestCode == 124) {
            when (resultCode) {
                // Passes RESULT_OK to the caller before closing.
                Activity.RESULT_OK -> {
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }
                // Closes without setting a result; any other code keeps this screen open so the
                // code can be re-entered.
                426 -> activity.finish()
            }
        }
    }

    override fun onKeyboardHide() {
        onKeyboardVisibilityChanged(false)
    }

    /**
     * The keyboard height is not needed; only visibility matters.
     */
    override fun onKeyboardShow(keyboardHeight: Int) {
        onKeyboardVisibilityChanged(true)
    }
}
