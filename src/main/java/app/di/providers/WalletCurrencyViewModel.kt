/*
 * Backs a screen for picking a currency from the stored wallets and recording an amount for it in
 * the portfolio. Wallets load once on creation, and the first one becomes the selection when
 * nothing was chosen. Saving, removing and selecting each write a PortfolioEntity through the DAO
 * on the io scheduler. Save and remove report on saveResult, while validateAmount reports an empty
 * field on validationError.
 */
package app.di.providers

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.database.dao.SyncMarker
import app.database.entity.PortfolioEntity
import app.database.entity.WalletEntity
import app.data.PinEvent
import app.viewmodel.DisposableViewModel
import app.viewmodel.EventSource
import app.widget.WalletRepositoryFacade
import com.dalrovel.android.R
import com.dalrovel.android.api.Currency
import com.dalrovel.android.ui.ValidationException
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal

class WalletCurrencyViewModel(
    private val application: Application,
    private val portfolioDao: SyncMarker,
    walletsRepository: WalletRepositoryFacade
) : DisposableViewModel() {

    val wallets: MutableLiveData<List<WalletEntity>> = MutableLiveData()
    val selectedCurrency: MutableLiveData<Currency> = MutableLiveData()
    val saveResult: EventSource<PinEvent> = EventSource()
    val validationError: EventSource<ValidationException?> = EventSource()

    /**
     * Wallet load errors are ignored by the empty error handler.
     */
    init {
        untilDestroy(
            walletsRepository.getAllWallets()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()),
            { walletsFromDb ->
                wallets.value = walletsFromDb
                // Preselect the first wallet only when nothing is selected yet
                if (selectedCurrency.value == null) {
                    walletsFromDb.firstOrNull()?.let { selectedCurrency.value = Currency(it.ticker, it.name) }
                }
            },
            {}
        )
    }

    fun saveAmount(amount: BigDecimal) {
        // Does nothing when no currency is selected. The amount is stored without exponent
        // notation, so 1E+3 is written as "1000".
        selectedCurrency.value?.let { selectedCurrency ->
            val amountString = amount.toPlainString()
            // fromAction defers the insert until subscription, so the write runs on the io thread.
            Completable.fromAction {
                portfolioDao.insert(PortfolioEntity(selectedCurrency.code, selectedCurrency.name, amountString))
            }
                .subscribeOn(Schedulers.io())
                .dispatchTo(saveResult)
        }
    }

    fun saveCurrency() {
        // Removes the selected currency from the portfolio. Nothing happens when no currency is
        // selected.
        selectedCurrency.value?.let { selectedCurrency ->
            val amountString = "0"
            Completable.fromAction {
                // Only code and name come from the selection; the amount in the entity passed to
                // delete is fixed at "0".
                portfolioDao.delete(PortfolioEntity(selectedCurrency.code, selectedCurrency.name, amountString))
            }
                .subscribeOn(Schedulers.io())
                .dispatchTo(saveResult)
        }
    }

    fun selectCurrency(selected: Currency) {
        // Inserts the chosen currency with a zero amount. selectedCurrency is left unchanged, no
        // result is reported and errors are dropped.
        val entityToSend = PortfolioEntity(selected.code, selected.name, "0")
        untilDestroy(
            Completable.fromAction { portfolioDao.insert(entityToSend) }
                .subscribeOn(Schedulers.io()),
            onError = {}
        )
    }

    fun validateAmount(amountString: String): Boolean {
        // Checks only for blank text, not whether it parses as a number: "abc" passes and "  "
        // fails.
        val isAmountValid = amountString.isNotBlank()

        val exception = if (isAmountValid) null else {
            ValidationException(application.getString(R.string.global_validation_error_empty_field))
        }
        // A valid value publishes null, clearing any earlier error.
        validationError.value = exception
        return isAmountValid
    }
}
