/*
 * Holds the state of a top-up screen. loadFees turns the funding-fee response into TopUpModel
 * entries for one currency ticker, one per payment configuration that has a fee for that ticker,
 * and publishes them to fees. The chosen entry is expected in topUpModel. validateAmount checks
 * input against that entry's limits, and requestBuyUrl uses its configuration and wallet alias to
 * request a purchase URL.
 */
package app.di.providers

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.talvonex.CurrencyFormatter
import app.model.TopUpModel
import app.payment.PaymentConfiguration
import app.data.Resource
import app.talvonex.parseAmount
import app.viewmodel.DisposableViewModel
import app.viewmodel.EventSource
import app.widget.WalletRepository
import com.dalrovel.android.R
import com.dalrovel.android.api.Fee
import com.dalrovel.android.ui.ValidationException
import java.math.BigDecimal

class TopUpViewModel(
    private val application: Application,
    private val walletsInteractor: WalletRepository
) : DisposableViewModel() {
    /**
     * Will contain user topUp model
     */
    val topUpModel = MutableLiveData<TopUpModel>()

    /**
     * Will contain fees for topUp
     */
    val fees = MutableLiveData<Resource<ArrayList<TopUpModel>>>()

    /**
     * Will contain url to buy some crypto
     */
    val buyUrl = EventSource<Resource<String>>()

    /**
     * Validation errors
     */
    val validationError = EventSource<ValidationException?>()

    /**
     * Load fees
     */
    fun loadFees(currencyTicker: String) {
        walletsInteractor.api.getFundingFee()
            .map { response ->
                val result = ArrayList<TopUpModel>()
                // Entries are added in a fixed order: Payeer, then card, then Yandex Money. A
                // configuration with no fee for the ticker is skipped, so the list can be empty.
                createTopUpModel(
                    currencyTicker,
                    PaymentConfiguration.PAYEER,
                    response.fees.payeer
                )?.let(result::add)
                createTopUpModel(
                    currencyTicker,
                    PaymentConfiguration.CARD,
                    response.fees.card
                )?.let(result::add)
                createTopUpModel(
                    currencyTicker,
                    PaymentConfiguration.YANDEX_MONEY,
                    response.fees.yandexmoney
                )?.let(result::add)
                result
            }.dispatchTo(fees)
    }

    fun requestBuyUrl(amount: String) {
        // Returns without a request and without an error when the text does not parse or no model
        // has been chosen.
        val parsedAmount = amount.parseAmount() ?: return
        val model = topUpModel.value ?: return
        walletsInteractor.api
            .buy(model.configuration.configurationType, model.walletAlias, parsedAmount)
            .map {
                it.url
            }.dispatchTo(buyUrl)
    }

    /**
     * @return true if input is valid for sending
     */
    fun validateAmount(amountString: String): Boolean {
        val amount = amountString.parseAmount()
        val model = topUpModel.value
        // Without a chosen model, both limits are passed as null.
        val error = CurrencyFormatter.validateAmount(
            amount = amount,
            context = application,
            emptyErrorTextId = R.string.global_validation_error_empty_field,
            minValue = model?.minAmount,
            maxValue = model?.maxAmount
        )
        // The result is emitted even when it is null, so observers also learn that the input is
        // now valid.
        validationError.emit(error)
        return error == null
    }

    /**
     * Create TopUpModel from Fee response
     */
    private fun createTopUpModel(
        ticker: String,
        configuration: PaymentConfiguration,
        fees: List<Fee>?
    ): TopUpModel? {
        // Takes the first fee whose ticker matches. A null list or no match yields null, and later
        // duplicates are ignored.
        val fee = fees?.firstOrNull { it.ticker == ticker }
        fee ?: return null
        // The fee rate is scaled by 100, so a fee of 0.015 is stored as 1.500.
        return TopUpModel(
            configuration,
            fee.wallet,
            fee.fee.multiply(BigDecimal.valueOf(100)),
            fee.minAmount,
            fee.maxAmount,
            fee.comment
        )
    }
}
