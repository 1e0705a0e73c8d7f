/*
 * Backs a payment template form: it picks wallets that fit a payment configuration, holds the
 * chosen wallet, checks the form fields, and sends or deletes templates. Wallet queries go to
 * untilDestroy with callbacks that post into selectedWallet or walletItems. Save and delete
 * results go to saveResult through dispatchTo. The wallet list marks a row as selected by
 * comparing tickers with selectedWallet at the moment the list is built. Loading a wallet first,
 * through any of the three load methods, therefore decides which row is flagged.
 */
package app.lookup.payment

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.database.entity.WalletEntity
import app.talvonex.roundIfFiat
import app.model.ChooseWalletModel
import app.payment.Currency2.BTC
import app.payment.Currency2.EUR
import app.payment.Currency2.RUR
import app.payment.Currency2.UAH
import app.payment.Currency2.USD
import app.payment.PaymentConfiguration
import app.payment.PaymentConfiguration.CARD
import app.payment.PaymentConfiguration.CRYPTO
import app.payment.PaymentConfiguration.PAYEER
import app.payment.PaymentConfiguration.QIWI
import app.payment.PaymentConfiguration.SEPA
import app.payment.PaymentConfiguration.YANDEX_MONEY
import app.viewmodel.DisposableViewModel
import app.data.PinEvent
import app.viewmodel.EventSource
import app.widget.TemplatesRepository
import app.widget.WalletRepositoryFacade
import com.dalrovel.android.R
import com.dalrovel.android.api.ConfigurationType
import com.dalrovel.android.api.Template
import com.dalrovel.android.ui.ValidationException
import io.reactivex.schedulers.Schedulers
import java.math.RoundingMode

class PaymentViewModel(val application: Application, val templatesInteractor: TemplatesRepository, val walletsRepository: WalletRepositoryFacade) : DisposableViewModel() {
    /**
     * Set by the three load methods. Its alias goes into saved templates, and its ticker picks the
     * flagged row in loadWallets.
     */
    val selectedWallet = MutableLiveData<WalletEntity>()
    val saveResult = MutableLiveData<PinEvent>()

    /**
     * Each one gets null when its field passes validateField and a ValidationException when the
     * field is blank.
     */
    val nameError = EventSource<ValidationException>()
    val addressError = EventSource<ValidationException>()
    val recipientError = EventSource<ValidationException>()
    val walletItems = EventSource<List<ChooseWalletModel>>()

    /**
     * Keeps only the wallets usable for the configuration. RUR counts for YANDEX_MONEY and QIWI,
     * RUR, EUR or USD for PAYEER, and UAH for CARD. Any other configuration keeps wallets whose
     * isCrypto flag equals whether its type is CRYPTO, so a CRYPTO configuration keeps only crypto
     * wallets.
     */
    fun loadWallets(configuration: PaymentConfiguration) {
        val isCrypto = configuration.configurationType == ConfigurationType.CRYPTO
        val getAlions = walletsRepository.getAllWallets()
                .map { wallets ->
                    wallets.filter { wallet ->
                        when (configuration) {
                            YANDEX_MONEY -> wallet.ticker == RUR.name
                            QIWI -> wallet.ticker == RUR.name
                            PAYEER -> wallet.isFiatWallet()
                            CARD -> wallet.ticker == UAH.name
                            else -> wallet.isCrypto == isCrypto
                        }
                    }.map { ChooseWalletModel(it.ticker == selectedWallet.value?.ticker, it.alias, it.name, it.ticker) }
                }.doOnError({ Log.e("asdf", "adf", it) })
        // Errors are logged by doOnError before the stream reaches untilDestroy.
        untilDestroy(getAlions, walletItems::postValue)
    }

    fun loadWalletByAlias(alias: String) {
        untilDestroy(walletsRepository.getWalletByAlias(alias), onSuccess = { selectedWallet.postValue(it) })
    }

    /**
     * The ticker is uppercased before lookup, so "usd" and "USD" find the same wallet. The query
     * is subscribed on the IO scheduler.
     */
    fun loadWalletByTicker(ticker: String) {
        untilDestroy(walletsRepository.walletDao.findByTicker(ticker.uppercase()).subscribeOn(Schedulers.io()), onSuccess = {
                    selectedWallet.postValue(it)
                })
    }

    /**
     * Maps each configuration to a default currency and loads the wallet with that ticker name.
     * For example, SEPA maps to USD, so it loads the "USD" wallet.
     */
    fun loadWalletForConfiguration(configuration: PaymentConfiguration) {
        val ticker = when (configuration) {
            SEPA,
            PAYEER -> USD
            YANDEX_MONEY -> RUR
            CARD -> UAH
            QIWI -> RUR
            CRYPTO -> BTC
        }.name
        loadWalletByTicker(ticker)
    }

    /**
     * Only RUR, EUR and USD count as fiat, so a UAH wallet never passes the PAYEER filter.
     */
    fun WalletEntity.isFiatWallet() = ticker == RUR.name ||
            ticker == EUR.name ||
            ticker == USD.name


    fun saveTemplate(configuration: PaymentConfiguration, templateId: String?, name: String, amountText: String, address: String, recipient: String, comment: String) {
        // Non-short-circuit "and" so that every field reports its own error
        val isValid = validateField(name, nameError) and
                validateField(address, addressError) and
                (configuration != SEPA || validateField(recipient, recipientError))
        if (!isValid) return
        // A blank or non-numeric amount stops the save. The amount
        // is not validated above. Every configuration except CRYPTO is rounded down.
        if (amountText.toBigDecimalOrNull() == null) return
        // The null check above means toBigDecimal cannot fail on this line.
        val bigDecimalAmount = amountText.toBigDecimal().roundIfFiat(configuration != CRYPTO, RoundingMode.DOWN)
        val selectedWalletValue = selectedWallet.value?.alias
        // ignoreElement drops the response value, so only completion or an error reaches
        // saveResult.
        val send = templatesInteractor.sendTemplate(name, configuration.configurationType, selectedWalletValue ?: "", bigDecimalAmount, address, recipient, comment, templateId).ignoreElement()
        send
                .dispatchTo(saveResult)
    }

    /**
     * Returns true when the field has non-whitespace text. A field of "  " counts as blank.
     * Posting null on success clears any error shown earlier for that field.
     */
    fun validateField(field: String, EventSource: EventSource<ValidationException>): Boolean {
        val isNotEmpty = field.isNotBlank()
        val errorMessage = application.getString(R.string.global_validation_error_empty_field)
        val exception = ValidationException(errorMessage)
        EventSource.postValue(if (isNotEmpty) {
            null
        } else {
            exception
        })
        return isNotEmpty
    }

    /**
     * Reports through saveResult as well, so observers see save and delete outcomes on the same
     * LiveData.
     */
    fun deleteTemplate(template: Template) {
        val deleteTemplate = templatesInteractor.templatesApi.deleteTemplate(template.id)
        deleteTemplate.ignoreElement().dispatchTo(saveResult)
    }
}
