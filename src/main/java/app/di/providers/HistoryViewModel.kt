package app.di.providers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.di.repository.OperationObserver
import app.di.repository.TransactionDataSource
import app.di.repository.TransactionDataSource.HistoryFilter
import app.di.repository.TransactionDataSource.LoadState
import app.viewmodel.DisposableViewModel
import com.dalrovel.android.api.Transaction
import java.util.concurrent.Executors

class HistoryViewModel(
    historyDataSourceFactory: TransactionDataSource.TransactionDataSourceFactory
) : DisposableViewModel() {
    /**
     * Current history filter, shared with the data source factory
     */
    val filterLiveData = MutableLiveData<HistoryFilter>()

    /**
     * Load state, shared with the data source factory
     */
    val operationLiveData = MutableLiveData<LoadState>()

    /**
     * Will contain instance of current data source
     */
    private val dataSourceLiveData = MutableLiveData<TransactionDataSource>()

    /**
     * Paged list of [Transaction]
     */
    val pagedTransactions: LiveData<PagedList<Transaction>>

    init {
        // The factory is wired only once. A later view model given the same factory keeps its own
        // live data unconnected to it.
        if (!historyDataSourceFactory.loaded) {
            // Share the live data with the history data source factory
            historyDataSourceFactory.dataSourceLiveData = dataSourceLiveData
            historyDataSourceFactory.filterLiveData = filterLiveData
            historyDataSourceFactory.operationLiveData = operationLiveData
            // Observe filter changes with an observer bound to the data source live data
            val operationObserver = OperationObserver<HistoryFilter>(dataSourceLiveData)
            // This observer has no lifecycle owner, so filter changes reach it even with no active
            // UI.
            filterLiveData.observeForever(operationObserver)
            historyDataSourceFactory.loaded = true
        }
        // Paged list configuration
        val pageSize = 10
        // The first load asks for three pages, 30 items. Prefetch starts when 10 items remain
        // beyond the visible ones.
        val initialLoadSizeHint = pageSize * 3
        val config = PagedList.Config.Builder()
            .setPageSize(pageSize)
            .setPrefetchDistance(pageSize)
            .setEnablePlaceholders(true)
            .setInitialLoadSizeHint(initialLoadSizeHint)
            .setMaxSize(Int.MAX_VALUE)
            .build()
        val builder = LivePagedListBuilder(
            historyDataSourceFactory,
            config
        )
        // A single thread fetches pages, so loads run one at a time.
        builder.setFetchExecutor(Executors.newSingleThreadExecutor())
        pagedTransactions = builder.build()
    }

    /**
     * Set new filter to filter livedata
     */
    fun setFilter(newFilter: HistoryFilter) {
        filterLiveData.value = newFilter
    }

    /**
     * Invalidates the current data source
     */
    fun invalidateDataSource(): Unit? {
        // Returns null when no data source exists yet. Otherwise the factory creates a fresh
        // source and the list reloads.
        return dataSourceLiveData.value?.invalidate()
    }

    /**
     * Set filter as null to filter livedata
     */
    fun resetFilter() {
        filterLiveData.value = null
    }
}
