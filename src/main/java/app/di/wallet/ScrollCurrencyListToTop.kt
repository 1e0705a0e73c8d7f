package app.di.wallet

import com.dalrovel.android.ui.searchcurrency.single.SearchCurrencyViewController

/**
 * Scrolls the currency search results back to the first item.
 */
class ScrollCurrencyListToTop(private val controller: SearchCurrencyViewController.ResultsCallback) : Runnable {

    override fun run() {
        // Resolves the recycler view through the callback on each run, not at construction.
        controller.viewController.recyclerView.g(0)
    }
}
