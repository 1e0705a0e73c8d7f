/*
 * Confirms a currency exchange described by ConfirmExchangeState and, on send, calls
 * ExchangeViewModel2.exchange. Two observed streams drive the screen. nonceResult reports the
 * exchange outcome. exchangePreview delivers a fresh rate after the exchange fails with
 * InvalidRateException. A fresh rate is written back into state, recomputes targetAmount and shows
 * an alert, so the next send and the success text use the new values. Success and any other
 * failure both open FinishActionViewController and then finish this activity.
 */
package com.dalrovel.android.ui.exchange.confirm

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer

import app.ui.base.BaseActivity
import app.talvonex.formatToString
import app.di.providers.ExchangeViewModel2
import app.exchange.confirm.ConfirmExchangeState
import app.wallet.finish.ActionType
import app.wallet.finish.FinishAction
import app.wallet.finish.FinishActionState
import app.util.setOnClickAction

import com.dalrovel.android.R
import com.dalrovel.android.activities.ViewControllerActivity
import com.dalrovel.android.logic.api.exceptions.InvalidRateException
import com.dalrovel.android.ui.common.FinishActionViewController

import app.data.Resource.ResourceError
import app.data.Resource.ResourceLoading
import app.data.Resource.ResourceSuccess
import app.viewmodel.LifecycleViewModelProviders
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewController

import java.math.RoundingMode

class ConfirmExchangeViewController(creationContext: ViewController.CreationContext)
    : ViewController<BaseActivity, ConfirmExchangeState>(creationContext, R.layout.view_controller_confirm_exchange) {

    val viewModel: ExchangeViewModel2
    private val iconBase: ImageView
    private val iconTarget: ImageView
    private val amountBase: TextView
    private val amountTarget: TextView
    private val tickerBase: TextView
    private val tickerTarget: TextView
    private val rate: TextView
    private val rateChangedAlert: View
    private val buttonSend: View
    private val buttonBack: View

    init {
        viewModel = LifecycleViewModelProviders.of(this,
            LifecycleViewModelProviders.defaultFactory(this)
        )
            .get(ExchangeViewModel2::class.java)

        iconBase = findViewById(R.id.view_controller_confirm_exchange_icon_base)
        iconTarget = findViewById(R.id.view_controller_confirm_exchange_icon_target)

        amountBase = findViewById(R.id.view_controller_confirm_exchange_amount_base)
        amountTarget = findViewById(R.id.view_controller_confirm_exchange_amount_target)
        tickerBase = findViewById(R.id.view_controller_confirm_exchange_amount_ticker)
        tickerTarget = findViewById(R.id.view_controller_confirm_exchange_amount_target_ticker)
        rate = findViewById(R.id.view_controller_confirm_exchange_rate)
        rateChangedAlert = findViewById(R.id.view_controller_confirm_exchange_rate_update_alert)

        buttonSend = findViewById(R.id.view_controller_confirm_exchange_button_send)
        buttonBack = findViewById(R.id.view_controller_confirm_exchange_back)

        setupViews()
        subscribeToViewModel()
    }

    /**
     * Opens the finish screen with back blocked, then sets RESULT_OK and finishes this activity.
     * The caller therefore sees RESULT_OK after both success and failure.
     */
    private fun launchFinishActionActivity(action: FinishAction, title: String, description: String) {
        startActivityForResult(
            ViewControllerActivity.createIntent(
                context = getActivity(),
                viewControllerClass = FinishActionViewController::class.javaObjectType,
                state = FinishActionState(action, title, description, false),
                newTask = false,
                blockBackAction = true),
            124)

        getActivity().setResult(Activity.RESULT_OK)
        getActivity().finish()
    }

    /**
     * If the exception has no message, the description becomes an empty string.
     */
    private fun onFailedExchange(e: Throwable) = launchFinishActionActivity(FinishAction.SuccessAction.instance,
        getString(R.string.common_exchange_failed_title), e.message ?: "")

    /**
     * The format arguments are passed in this order: target amount, target ticker, base ticker,
     * rate, target ticker. The string resource must expect them in that order.
     */
    private fun onSuccessExchange() = launchFinishActionActivity(
        action = FinishAction.TypeAction(ActionType.EXCHANGE),
        title = getString(R.string.common_exchange_success_title),
        description = getString(
            R.string.common_exchange_success_description,
            state.targetAmount.formatToString(),
            state.targetWallet.ticker,
            state.baseWallet.ticker,
            state.rate.formatToString(),
            state.targetWallet.ticker
        )
    )

    private fun setupViews() {
        iconBase.setImageDrawable(getDrawable(state.baseCurrencyIconResId))
        iconTarget.setImageDrawable(getDrawable(state.targetCurrencyIconResId))
        amountBase.text = state.baseAmount.formatToString()
        amountTarget.text = state.targetAmount.formatToString()
        tickerBase.text = state.baseWallet.ticker
        tickerTarget.text = state.targetWallet.ticker

        // Back only finishes the activity without setting a result, so the caller gets the
        // platform default, RESULT_CANCELED.
        buttonBack.setOnClickAction(getActivity()::finish)

        // Shows the rate from the incoming state. It is shown again whenever a preview supplies a
        // new rate.
        updateRateString()

        buttonSend.setOnClickListener {
            val fromWalletAlias = state.baseWallet.alias
            val toWalletAlias = state.targetWallet.alias
            // Sends targetAmount divided by rate, rounded down to 8 decimals. For example, 100 at
            // rate 3 gives 33.33333333. A zero rate would throw ArithmeticException.
            val value = state.targetAmount.divide(state.rate, 8, RoundingMode.DOWN)

            viewModel.exchange(fromWalletAlias, toWalletAlias, value, state.rate)
        }
    }

    private fun subscribeToViewModel() {
        viewModel.nonceResult.observe(this, Observer {
            // Dismissed on every emission, so only a loading state leaves a progress dialog on
            // screen.
            getActivity().dismissProgressDialog()
            when (it) {
                is ResourceLoading -> getActivity().showProgressDialog()
                is ResourceError -> {
                    // The rate changed since the preview: reload the preview instead of failing
                    if (it.error is InvalidRateException) {
                        // Only the preview is reloaded with the same wallet aliases. The exchange
                        // is not retried, so the user must press send again with the new rate.
                        viewModel.loadExchangePreview(state.baseWallet.alias, state.targetWallet.alias)
                    } else {
                        onFailedExchange(it.error)
                    }
                }
                is ResourceSuccess -> onSuccessExchange()
            }
        })

        viewModel.exchangePreview.observe(this, Observer {
            getActivity().dismissProgressDialog()
            when (it) {
                is ResourceError -> getActivity().handleError(it.error)
                is ResourceLoading -> getActivity().showProgressDialog()
                is ResourceSuccess -> {
                    val rate = it.data.rate
                    // state is mutated in place, so later sends and onSuccessExchange read this
                    // rate.
                    state.rate = rate
                    updateRateString()

                    // Once shown, the alert stays visible for the rest of this screen's life.
                    rateChangedAlert.visibility = View.VISIBLE

                    // Crypto targets keep 8 decimals and others keep 2, rounded half up. For
                    // example, 2 × 1.23456 gives 2.46912000 for crypto and 2.47 for fiat.
                    state.targetAmount = state.baseAmount.multiply(rate)
                        .setScale(if (state.targetWallet.isCrypto) 8 else 2, RoundingMode.HALF_UP)
                    amountTarget.text = state.targetAmount.formatToString()
                }
            }
        })
    }

    @SuppressLint("SetTextI18n")
    private fun updateRateString() {
        // The rate is followed by the target wallet's ticker.
        rate.text = "${state.rate.formatToString()} ${state.targetWallet.ticker}"
    }

    companion object {
        const val REQUEST_CODE = 100
    }
}
