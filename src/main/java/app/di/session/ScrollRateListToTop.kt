package app.di.session

import com.dalrovel.android.ui.searchcurrency.pair.SearchRateViewController

/**
 * Scrolls the rate search results back to the first item.
 */
class ScrollRateListToTop(private val controller: SearchRateViewController.ResultsCallback) : Runnable {

    /**
     * Resolves the recycler view through the callback on each run, not at construction.
     */
    override fun run() {
        controller.viewController.recyclerView.g(0)
    }
}
