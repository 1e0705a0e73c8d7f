/*
 * Searches currencies as the user types, lists the matches, and returns the tapped one to the
 * caller. A tap only asks the view model to save the currency. The screen closes when saveResult
 * reports success, sending the saved data back with RESULT_OK under RESULT_EXTRA.
 */
package com.dalrovel.android.ui.searchcurrency.single

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.view.View
import app.address.adapter.SearchResultAdapter
import app.di.wallet.SearchCurrencyViewModel
import com.dalrovel.android.ui.searchcurrency.BaseSearchViewController
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewController
import app.data.Resource
import app.viewmodel.LifecycleViewModelProviders

class SearchCurrencyViewController(creationContext: ViewController.CreationContext) :
    BaseSearchViewController(creationContext) {

    companion object {
        /**
         * The caller reads the chosen currency from the result intent under this key.
         */
        const val RESULT_EXTRA: String = "RESULT_EXTRA"
    }

    private val adapter: SearchResultAdapter = SearchResultAdapter()

    private val viewModel: SearchCurrencyViewModel = LifecycleViewModelProviders.of(this)
        .get(SearchCurrencyViewModel::class.java)

    init {
        recyclerView.adapter = adapter

        // Does not close the screen itself; closing waits for the saveResult observer.
        adapter.onItemClick = { currency, _ -> viewModel.saveCurrency(currency) }

        viewModel.saveResult.observe(this) {
            // Only success finishes the activity, and loading or error states leave the screen
            // open.
            if (it is Resource.ResourceSuccess) {
                // The cast requires the saved data to implement Parcelable, otherwise it throws
                // ClassCastException.
                val intent = Intent()
                    .putExtra(RESULT_EXTRA, it.data as Parcelable)
                // The result is set before finish so that the caller receives it.
                this.activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
        }

        // An error closes the progress dialog and goes to the activity; loading leaves it up. An empty result
        // hides the list without clearing the adapter.
        viewModel.currencyList.observe(this) {
            if (it is Resource.ResourceError) {
                activity.dismissProgressDialog()
                activity.handleError(it.error)
            }
            if (it is Resource.ResourceSuccess) {
                activity.dismissProgressDialog()
                val result = it.data
                if (result.isEmpty()) {
                    emptyView.visibility = View.VISIBLE
                    recyclerView.visibility = View.GONE
                } else {
                    adapter.setItems(result)
                    // Runs on a later animation frame, at least 100 ms after posting, so the new
                    // list is shown from the top.
                    recyclerView.postOnAnimationDelayed(
                        { recyclerView.scrollToPosition(0) },
                        100
                    )
                    emptyView.visibility = View.GONE
                    recyclerView.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onTextChangedEvent(text: String) {
        // Each edit starts a new search with the lowercased text.
        viewModel.searchCurrencies(text)
    }
}
