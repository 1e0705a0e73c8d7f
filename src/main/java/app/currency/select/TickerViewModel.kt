/*
 * Requests base currency data for the given ticker from the repository's api and passes that
 * stream and tickerData to dispatchTo, which publishes the wrapped result.
 */
package app.currency.select

import androidx.lifecycle.MutableLiveData
import app.data.Resource
import app.viewmodel.DisposableViewModel
import app.widget.WalletRepository
import com.dalrovel.android.api.BaseCurrencyResponse

class TickerViewModel(private val walletsInteractor: WalletRepository) : DisposableViewModel() {
    val tickerData = MutableLiveData<Resource<BaseCurrencyResponse>>()

    fun loadTicker(ticker: String) {
        dispatchTo(walletsInteractor.api.getBaseCurrency(ticker), tickerData)
    }
}
