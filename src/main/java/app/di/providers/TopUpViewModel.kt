package app.di.providers

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.talvonex.CurrencyFormatter
import app.event.EventSource
import app.model.TopUpModel
import app.payment.PaymentConfiguration
import app.resource.Resource
import app.util.ViewUtils
import app.viewmodel.DisposableViewModel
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
    val feesLiveData = MutableLiveData<Resource<ArrayList<TopUpModel>>>()

    /**
     * Will contain url to buy some crypto
     */
    val buyUrlLiveData = EventSource<Resource<String>>()

    /**
     * Validation errors
     */
    val validationErrorLiveData = EventSource<ValidationException?>()

    /**
     * Load fees
     */
    fun loadFees(currencyTicker: String) {
        // Each payment method yields a model only when its fee list has an entry for this ticker,
        // so the list may be empty and keeps the order Payeer, card, Yandex Money.
        walletsInteractor.api.fees
            .map { response ->
                val result = ArrayList<TopUpModel>()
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
            }.dispatchTo(feesLiveData)
    }

    fun requestBuyUrl(amount: String) {
        // An unparsable amount or no selected model makes this a no-op, and nothing is emitted.
        val parsedAmount = ViewUtils.parseDecimal(amount) ?: return
        val model = topUpModel.value ?: return
        walletsInteractor.api
            .buyRequest(model.configuration.configurationType, model.walletAlias, parsedAmount)
            .map {
                it.url
            }.dispatchTo(buyUrlLiveData)
    }

    /**
     * @return true if input is valid for sending
     */
    fun validateAmount(amountString: String): Boolean {
        val amount = ViewUtils.parseDecimal(amountString)
        val model = topUpModel.value
        // With no model selected, both limits are passed as null.
        val error = CurrencyFormatter.validateAmount(
            amount = amount,
            context = application,
            emptyErrorTextId = R.string.global_validation_error_empty_field,
            minValue = model?.minAmount,
            maxValue = model?.maxAmount
        )
        // Null is emitted too, so a previously shown error is replaced when input becomes valid.
        validationErrorLiveData.emit(error)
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
        // Only the first fee whose ticker matches is used; a null list or no match returns null
        // and that method is left out.
        val fee = fees?.firstOrNull { it.ticker == ticker }
        fee ?: return null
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
