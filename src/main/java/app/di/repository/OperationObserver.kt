package app.di.repository

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * Invalidates the current data source when the history filter changes
 */
class OperationObserver<T>(
        private val liveData : MutableLiveData<TransactionDataSource>
) : Observer<Any> {

    override fun onChanged(newFilter: Any?) {
        // Invalidates only when the new filter differs from the one the source was built with, as
        // judged by HistoryFilter.equals.
        liveData.value?.let { if (it.filter != newFilter) it else null }?.invalidate()
    }
}
