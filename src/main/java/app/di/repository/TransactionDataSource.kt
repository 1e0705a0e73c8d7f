/*
 * Loads transaction history page by page for the paging library, using the server's marker strings
 * as page keys, and reports progress through a shared LoadState LiveData. Each page is one
 * blocking HistoryApi.getHistory call, filtered by the wallet alias, date range and direction of a
 * filter fixed when the source is created. The factory builds a new source on each create() from
 * the current filter value. Once load states arrive, it publishes that source to
 * dataSourceLiveData so that callers can invalidate it. The factory's operationLiveData must be
 * set before create() runs.
 */
package app.di.repository

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import app.api.HistoryApi
import app.database.entity.WalletEntity
import com.dalrovel.android.api.DateRange
import com.dalrovel.android.api.DirectionType
import com.dalrovel.android.api.GetHistoryResponse
import com.dalrovel.android.api.Transaction

class TransactionDataSource(
        private val historyApi: HistoryApi,
        val filter: HistoryFilter?,
        val operationLiveData : MutableLiveData<LoadState>
) : PageKeyedDataSource<String, Transaction>() {
    /**
     * Posts Loading, then Idle for an empty first page, Finished for a non-empty one, or Error if
     * the fetch throws.
     */
    override fun loadInitial(params: LoadInitialParams<String>, callback: LoadInitialCallback<String, Transaction>) {
        operationLiveData.postValue(LoadState.Loading)
        try {
            fetchTransactions(null).let { response ->
                // An empty first page is the empty state (Idle).
                operationLiveData.postValue(if (response?.history.isNullOrEmpty()) LoadState.Idle else LoadState.Finished)
                // The previous key is null, so loadBefore is never requested. A null body gives an
                // empty page, and an empty or null marker ends paging.
                callback.onResult(response?.history ?: listOf(), null, response?.marker?.ifEmpty { null })
            }
        } catch (e: Exception) {
            // The callback is not called after an exception, so no page is delivered for this
            // load.
            operationLiveData.postValue(LoadState.Error(e))
        }
    }

    override fun loadAfter(params: LoadParams<String>, callback: LoadCallback<String, Transaction>) {
        operationLiveData.postValue(LoadState.Loading)
        try {
            // params.key is the marker returned with the previous page.
            fetchTransactions(params.key).let { response ->
                operationLiveData.postValue(LoadState.Finished)
                callback.onResult(response?.history ?: listOf(), response?.marker?.ifEmpty { null })
            }
        } catch (e: Exception) {
            operationLiveData.postValue(LoadState.Error(e))
        }
    }

    /**
     * Left empty because loadInitial passes a null previous key, so the library never asks for
     * earlier pages.
     */
    override fun loadBefore(params: LoadParams<String>, callback: LoadCallback<String, Transaction>) {}

    private fun fetchTransactions(nextId: String?) : GetHistoryResponse? {
        // execute() blocks on the paging background thread. For an unsuccessful HTTP reply,
        // Retrofit's body() is null, which the callers turn into an empty page that ends paging.
        // Network failures throw and are caught by the callers.
        return historyApi.getHistory(nextId, filter?.wallet?.alias, filter?.dateRange, filter?.direction).execute().body()
    }

    class TransactionDataSourceFactory(
            private val historyApi : HistoryApi) : DataSource.Factory<String, Transaction>() {

        /**
         * Must be set before create(), because create() unwraps it with !!.
         */
        var operationLiveData: MutableLiveData<LoadState>? = null
        var filterLiveData : LiveData<HistoryFilter>? = null
        var dataSourceLiveData: MutableLiveData<TransactionDataSource>? = null
        var loaded = false

        override fun create(): DataSource<String, Transaction> {
            // Snapshot of the filter at creation time. A later filter change needs a new source,
            // obtained through invalidation.
            val filter = filterLiveData?.value
            return TransactionDataSource(historyApi, filter, operationLiveData!!).also { dataSource ->
                filterLiveData?.let { filterLiveData ->
                    dataSourceLiveData?.let { dataSourceLiveData ->
                        operationLiveData?.let { operationLiveData ->
                            // create() runs on a background thread; observeForever needs the main one.
                            ArchTaskExecutor.getInstance().executeOnMainThread { operationLiveData.observeForeverNonNull {
                                // Publishing is skipped while neither the filter nor the source
                                // LiveData has observers.
                                operationLiveData.value?.let { operation ->
                                    if (!filterLiveData.hasObservers() && !dataSourceLiveData.hasObservers()) {
                                        return@observeForeverNonNull
                                    }
                                    // The source is published on its load states, so that the view
                                    // model can invalidate it (refresh, a new filter).
                                    dataSourceLiveData.postValue(dataSource)
                                }
                            } }
                        }
                    }

                }
            }
        }
    }

    /**
     * Idle means the first page was empty, Finished means a page was delivered, and Error carries
     * the caught exception.
     */
    sealed class LoadState {
        object Idle : LoadState()
        object Loading : LoadState()
        object Finished : LoadState()

        class Error(val exception: Exception? = null) : LoadState()
        class Failure(e: Exception) : LoadState()
    }

    /**
     * Using as filter for history zone
     */
    class HistoryFilter(
            val wallet: WalletEntity? = null,
            val direction: DirectionType? = null,
            val dateRange: DateRange? = null
    ) {
        /**
         * Value equality over the three fields. For example, two filters with the same wallet and
         * a null direction and date range are equal, so comparing them does not count as a filter
         * change.
         */
        override fun equals(other: Any?): Boolean {
            return (this === other) ||
                    (other is HistoryFilter
                            && wallet == other.wallet
                            && direction == other.direction
                            && dateRange == other.dateRange)
        }

        /**
         * Consistent with equals, counting null fields as 0. For example, a filter with all fields
         * null hashes to 0.
         */
        override fun hashCode(): Int {
            var result = wallet?.hashCode() ?: 0
            result = 31 * result + (direction?.hashCode() ?: 0)
            result = 31 * result + (dateRange?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Filter(" +
                    "wallet=" + wallet +
                    ", direction=" + direction +
                    ", dateRange=" + dateRange +
                    ')'
        }

    }
}
