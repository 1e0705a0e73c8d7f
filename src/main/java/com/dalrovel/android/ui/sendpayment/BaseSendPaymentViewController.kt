package com.dalrovel.android.ui.sendpayment

import android.os.Parcelable
import androidx.annotation.LayoutRes
import app.ui.base.BaseActivity
import app.model.SendPaymentModel
import app.wallet.finish.ActionType
import app.wallet.finish.FinishAction
import app.wallet.finish.FinishActionState
import app.di.config.SendPaymentViewModel
import com.dalrovel.android.R
import com.dalrovel.android.activities.ViewControllerActivity
import com.dalrovel.android.api.TwoFactorType
import com.dalrovel.android.logic.api.exceptions.ServerException
import com.dalrovel.android.ui.common.FinishActionViewController
import lib.components.lifecycle.event.Resource
import app.viewmodel.ViewModelProviders
import ru.touchin.roboswag.components.navigation.keyboard_resizeable.KeyboardResizeableViewController
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewController

/**
 * Shared send flow: submits the payment through SendPaymentViewModel and opens the finish screen
 * with request code 124, on success and on server errors alike.
 */
abstract class BaseSendPaymentViewController<TState : Parcelable>(
    creationContext: ViewController.CreationContext,
    @LayoutRes layoutId: Int
) : KeyboardResizeableViewController<BaseActivity, TState>(layoutId, creationContext) {

    private val confirmationViewModel: SendPaymentViewModel =
        ViewModelProviders.of(this, ViewModelProviders.createFactory(this))[SendPaymentViewModel::class.java]

    private var saveAsTemplate: Boolean = false
    private var templateName: String? = null
    /**
     * Set by sendPayment before the request starts; the success branch reads it, so a success
     * result must not arrive before sendPayment has been called.
     */
    private lateinit var sendPaymentModel: SendPaymentModel

    init {
        // Registered at construction so the first Loading emission already shows the progress
        // dialog.
        observePaymentProgress()
    }

    private fun observePaymentProgress() {
        confirmationViewModel.sendResult.observe(
            this, { resource ->
                when (resource) {
                    is Resource.Loading -> activity.showProgressDialog()
                    is Resource.ResourceSuccess -> processSuccessfulResponse(
                        sendPaymentModel,
                        resource.data.twoFactor
                    )
                    is Resource.ResourceError -> {
                        // On success the dialog is dismissed inside processSuccessfulResponse
                        // instead, so overrides must dismiss it themselves or call super.
                        activity.dismissProgressDialog()
                        processError(resource.throwable)
                    }
                }
            }
        )
    }

    /**
     * Server errors show their message on the finish screen with hasError set; any other throwable
     * goes to the activity's generic handler.
     */
    private fun processError(throwable: Throwable) {
        if (throwable is ServerException) {
            // Request code 124 is the same as on success, so subclasses handle both outcomes in
            // one onActivityResult branch.
            startActivityForResult(
                ViewControllerActivity.intentFactory.create(
                    activity,
                    FinishActionViewController::class.java,
                    FinishActionState(
                        finishAction = FinishAction.SuccessAction,
                        title = getString(R.string.common_payment_error_title),
                        description = throwable.message,
                        hasError = true
                    ),
                    false,
                    true
                ),
                124
            )
        } else {
            activity.handleError(throwable)
        }
    }

    /**
     * Open for subclasses; an override replaces both the progress dismissal and the finish screen.
     */
    open fun processSuccessfulResponse(sendPaymentModel: SendPaymentModel, twoFactorType: TwoFactorType?) {
        activity.dismissProgressDialog()

        // Argument order must match the placeholders in the success string: amount, ticker,
        // address.
        val description = String.format(
            getString(R.string.common_payment_success_description),
            sendPaymentModel.amount,
            sendPaymentModel.ticker,
            sendPaymentModel.address
        )

        startActivityForResult(
            ViewControllerActivity.intentFactory.create(
                activity,
                FinishActionViewController::class.java,
                FinishActionState(
                    finishAction = FinishAction.TypeAction(ActionType.SEND),
                    title = getString(R.string.common_payment_success_title),
                    description = description,
                    hasError = false
                ),
                false,
                true
            ),
            124
        )
    }

    fun sendPayment(sendPaymentModel: SendPaymentModel, saveAsTemplate: Boolean, templateName: String?) {
        // Stored before the request so the observer can read the model once the result arrives.
        this.sendPaymentModel = sendPaymentModel
        this.saveAsTemplate = saveAsTemplate
        this.templateName = templateName
        confirmationViewModel.sendPayment(sendPaymentModel, saveAsTemplate, templateName)
    }
}
