package app.di.config

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.database.entity.WalletEntity
import app.talvonex.validateAmount
import app.model.ChooseWalletModel
import app.model.PaymentType
import app.model.TransfersMethodInformation
import app.payment.PaymentConfiguration
import app.data.Resource
import app.viewmodel.DisposableViewModel
import app.viewmodel.EventSource
import app.widget.WalletRepository
import app.widget.WalletRepositoryFacade
import com.dalrovel.android.R
import com.dalrovel.android.api.ConfigurationType
import com.dalrovel.android.api.Fee
import com.dalrovel.android.api.Template
import com.dalrovel.android.ui.ValidationException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal

class SendViewModel(
    private val application: Application,
    private val walletsInteractor: WalletRepository,
    walletsRepository: WalletRepositoryFacade
) : DisposableViewModel() {

    val transactionState = EventSource<PaymentType>()
    val selectedFee = MutableLiveData<Fee>()

    val template = EventSource<Template>()

    val feeResult = EventSource<Resource<TransfersMethodInformation>>()

    fun loadFees() {
        dispatchTo(
            walletsInteractor.api.getSendingFee().map { fees ->
                val feesResponse = fees.fees
                // Requires initializeState to have run first: with no transaction state, the
                // non-null assertion throws inside the fee stream.
                val availablePaymentMethods = (when (transactionState.value!!.configuration.configurationType) {
                    ConfigurationType.CARD -> feesResponse.card
                    ConfigurationType.SEPA -> feesResponse.sepa
                    ConfigurationType.QIWI -> feesResponse.qiwi
                    ConfigurationType.CRYPTO -> feesResponse.crypto
                    ConfigurationType.PAYEER -> feesResponse.payeer
                    ConfigurationType.YANDEXMONEY -> feesResponse.yandexmoney
                } ?: listOf())
                // With no wallet selected, the ticker is empty, so no fee matches and the combined
                // list stays empty.
                val selectedTicker = selectedWalletName.value?.data ?: ""

                fun filterWalletsForSelectedTicker(transfersFees: List<Fee>?, config: PaymentConfiguration) =
                    transfersFees?.find { it.ticker == selectedTicker }?.let {
                        PaymentType(config, listOf(it))
                    }

                // Holds one PaymentType for each configuration that has a fee for the selected
                // ticker, in this fixed order. Configurations without a match are dropped.
                val allAvailablePaymentMethods = listOfNotNull(
                    filterWalletsForSelectedTicker(feesResponse.yandexmoney, PaymentConfiguration.YANDEX_MONEY),
                    filterWalletsForSelectedTicker(feesResponse.card, PaymentConfiguration.CARD),
                    filterWalletsForSelectedTicker(feesResponse.crypto, PaymentConfiguration.CRYPTO),
                    filterWalletsForSelectedTicker(feesResponse.qiwi, PaymentConfiguration.QIWI),
                    filterWalletsForSelectedTicker(feesResponse.payeer, PaymentConfiguration.PAYEER),
                    filterWalletsForSelectedTicker(feesResponse.sepa, PaymentConfiguration.SEPA)
                )

                TransfersMethodInformation(
                    availablePaymentMethods,
                    allAvailablePaymentMethods,
                    fees.remittanceHold
                )
            }.doOnSuccess { transfersMethodInformation ->
                val templateTicker = selectedWalletName.value?.data ?: ""

                val selectedTransferInfo =
                    transfersMethodInformation.currentTransferInfo.find { it.ticker == templateTicker }

                // Falls back to the first fee when none matches the selected ticker. It posts null
                // when the current method has no fees.
                selectedFee.postValue(
                    (selectedTransferInfo
                        ?: transfersMethodInformation.currentTransferInfo.firstOrNull())
                )
            },
            feeResult
        )
    }

    fun initializeState(paymentType: PaymentDetailsState) {
        // Only the first call sets the state, so a later call cannot replace a type that is
        // already chosen.
        if (this.transactionState.value != null) return
        this.transactionState.value = paymentType.currentPaymentType
    }

    /**
     * On success it posts null to clear an earlier error. A whitespace-only string counts as
     * empty.
     */
    private fun validateNotEmpty(str: String, event: EventSource<ValidationException>) =
        str.isNotBlank().also {
            event.postValue(if (it) null else ValidationException(
                application.getString(
                    R.string.global_validation_error_empty_field
                )
            ))
        }

    val wallets = MutableLiveData<Resource<List<WalletEntity>>>()
    val selectedWalletName = MutableLiveData<Resource<String>>()

    fun getWalletItems(): List<ChooseWalletModel> {

        // Before a fee is chosen, this lists stored wallets whose crypto flag matches the
        // transaction type. After that, it lists the fees of the current payment type.
        if (selectedFee.value == null) {
            val isTransactionCrypto = transactionState.value?.configuration?.configurationType == ConfigurationType.CRYPTO
            fun chooseWalletModelFromAlias(walletEntity: WalletEntity) =
                ChooseWalletModel(walletEntity.ticker == selectedWalletName.value?.data,
                    walletEntity.alias,
                    walletEntity.name,
                    walletEntity.ticker)

            return wallets.value?.data?.filter { it.isCrypto == isTransactionCrypto }?.map(
                ::chooseWalletModelFromAlias
            ) ?: emptyList()
        } else {
            val selectedWallet = selectedFee.value?.ticker
            return transactionState.value?.fees?.map { fee ->
                ChooseWalletModel(
                    fee.ticker == selectedWallet,
                    fee.wallet,
                    fee.name,
                    fee.ticker
                )
            } ?: emptyList()
        }
    }

    init {
        dispatchTo(walletsRepository.getAllWallets()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()), wallets)
    }

    fun submitSend(
        amount: String,
        address: String,
        recipient: String,
        templateIsActive: Boolean,
        templateName: String
    ) {
        // `&&` keeps the amount from being parsed when it is blank.
        val transactionAmountAmountIsCorrect = validateNotEmpty(amount, amountError) && run {
            val transactionAmount = amount.toBigDecimal()
            // The upper bound is the smaller of the confirmed balance and the fee's maxAmount, or
            // Int.MAX_VALUE when maxAmount is null. For example, confirmed 50 and maxAmount 100
            // give 50. With no confirmed balance the upper bound is null.
            val amountValidationError = transactionAmount.validateAmount(
                application,
                R.string.global_validation_error_format_is_not_correct,
                selectedFee.value?.minAmount,
                selectedFee.value?.confirmed?.min(
                    selectedFee.value?.maxAmount ?: BigDecimal.valueOf(Int.MAX_VALUE.toLong())
                )
            )
            amountError.postValue(amountValidationError)
            amountValidationError == null
        }

        // `and` does not short-circuit, so every field gets validated and reports its error
        val isTransactionValid = transactionAmountAmountIsCorrect and
                validateNotEmpty(address, addressError) and
                ((!templateIsActive || validateNotEmpty(
                    templateName,
                    templateNameError
                )) and run {
            val state = transactionState.value
            // A recipient is required only for SEPA transfers.
            if (state?.configuration == PaymentConfiguration.SEPA) {
                validateNotEmpty(recipient, recipientError)
            } else true
        })

        // Only success is posted; a failed submit leaves validity unchanged.
        if (isTransactionValid) {
            validity.postValue(true)
        }
    }

    val amountError = EventSource<ValidationException>()

    val addressError = EventSource<ValidationException>()
    val recipientError = EventSource<ValidationException>()

    val templateNameError = EventSource<ValidationException>()

    val validity = EventSource<Boolean>()
    fun onStateRestored(state: PaymentDetailsState) {
        // Only the first restore applies. Later calls keep the user's current selection.
        if (this.selectedWalletName.value != null) return
        selectedWalletName.value =
            Resource.ResourceSuccess(state.initialTicker)

        if (state.currentPaymentType.fees.isNotEmpty()) {
            // Prefers the fee for the transaction's wallet, otherwise the first fee.
            selectedFee.value =
                state.currentPaymentType.fees.find { it.ticker == state.transaction?.wallet }
                    ?: state.currentPaymentType.fees.first()
        }
    }

}
