/*
 * Exposes wallets from WalletRepositoryFacade: the list returned by findByCrypto(false), single
 * lookups by alias, and a selected wallet that the view sets. validateAmount checks only that an
 * amount is non-blank and posts the matching error.
 */
package app.di.providers

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.data.Resource
import app.database.entity.WalletEntity
import app.viewmodel.DisposableViewModel
import app.viewmodel.EventSource
import app.widget.WalletRepositoryFacade
import com.dalrovel.android.R
import com.dalrovel.android.ui.ValidationException
import io.reactivex.schedulers.Schedulers

class WalletsViewModel(
    val application: Application,
    val walletsRepository: WalletRepositoryFacade
) : DisposableViewModel() {

    val wallets = MutableLiveData<Resource<List<WalletEntity>>>()
    val walletByAlias = EventSource<Resource<WalletEntity>>()
    val selectedWallet = MutableLiveData<WalletEntity>()
    val validationError = EventSource<ValidationException?>()

    fun loadWallet(alias: String) = dispatchTo(walletsRepository.getWalletByAlias(alias), walletByAlias)

    fun validateAmount(amountString: String): Boolean {
        // Whitespace-only input counts as blank, so "  " fails with the empty-field error. Any
        // non-blank text passes, even if it is not a number.
        val isValid = amountString.isNotBlank()
        val error = if (isValid) null else ValidationException(
            application.getString(R.string.global_validation_error_empty_field))
        this.validationError.value = error
        return isValid
    }

    /**
     * The DAO query is subscribed on the IO scheduler before it is handed to dispatchTo.
     */
    fun loadWallets() = walletsRepository.walletDao.findByCrypto(false).subscribeOn(Schedulers.io())
        .let { dispatchTo(it, wallets) }
}
