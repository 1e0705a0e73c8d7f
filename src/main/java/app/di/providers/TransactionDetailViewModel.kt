/*
 * Loads the data for one transaction's detail screen, and each request publishes into its own
 * holder. fetchTransaction and fetchTransactionPdf both call getTransaction, with 0 and 1
 * respectively, and keep only the transaction or the pdf field. The pdf path then downloads that
 * value through PdfDownloader. Both return a Disposable, so the caller can end the request.
 */
package app.di.providers

import androidx.lifecycle.MutableLiveData
import app.data.Resource
import app.viewmodel.DisposableViewModel
import app.viewmodel.EventSource
import app.widget.HistoryRepository
import app.widget.WalletRepository
import com.dalrovel.android.api.ExtendedTransaction
import com.dalrovel.android.api.GetSendingFeeResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class TransactionDetailViewModel(
    private val transactionRepository: HistoryRepository,
    private val walletsInteractor: WalletRepository
) : DisposableViewModel() {
    /**
     * Transaction success data
     */
    val transactionLiveData = MutableLiveData<Resource<ExtendedTransaction>>()

    /**
     * Transaction pdf data
     */
    val pdfLiveData = MutableLiveData<Resource<ByteArray>>()

    /**
     * Sending fee
     */
    val sendingFeeLiveData = EventSource<Resource<GetSendingFeeResponse>>()

    /**
     * Fetch transaction pdf
     */
    fun fetchTransactionPdf(id: String): Disposable {
        // PdfDownloader performs a blocking HTTP read with one-minute connect and read timeouts.
        // This chain is therefore subscribed on the io scheduler, and its results are observed on
        // the main thread.
        return transactionRepository.historyApi
            .getTransaction(id, 1)
            .map { response -> response.pdf }
            .map(PdfDownloader)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .dispatchTo(pdfLiveData)
    }

    /**
     * Fetch transaction
     */
    fun fetchTransaction(id: String): Disposable {
        return transactionRepository.historyApi
            .getTransaction(id, 0)
            .map { response -> response.transaction }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .dispatchTo(transactionLiveData)
    }

    /**
     * Load sending fee
     */
    fun loadSendingFee() {
        walletsInteractor.api
            .getSendingFee()
            .dispatchTo(sendingFeeLiveData)
    }
}
