package com.dalrovel.android.ui.searchcurrency.pair

import android.view.View
import app.address.adapter.CurrencyPairAdapter
import app.di.session.SearchRateViewModel
import com.dalrovel.android.ui.searchcurrency.BaseSearchViewController
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewController
import app.data.Resource
import app.viewmodel.LifecycleViewModelProviders

/**
 * Picks a currency pair. The click action depends on whether state.editingRate is set.
 */
class SearchRateViewController(creationContext: ViewController.CreationContext) :
    BaseSearchViewController(creationContext) {

    private val viewModel: SearchRateViewModel =
        LifecycleViewModelProviders.of(this).get(SearchRateViewModel::class.java)
    private val adapter: CurrencyPairAdapter = CurrencyPairAdapter()

    init {
        recyclerView.adapter = adapter

        // When editing (state.rate set), the chosen pair replaces that rate. Otherwise it is saved as a favorite.
        // Either way, any emission from the matching LiveData closes the screen.
        val editingRate = state.rate
        if(editingRate != null) {
            adapter.onItemClick = { item, _ -> viewModel.updateWidgetRate(editingRate, item)}
            viewModel.saveState.observe(this) { activity.finish() }
        } else {
            adapter.onItemClick = { item, _ -> viewModel.saveFavoriteRate(item.first, item.second)}
            viewModel.favoriteState.observe(this) { activity.finish() }
        }

        // An error closes the progress dialog and goes to the activity; loading leaves it up. An empty result
        // hides the list but keeps the adapter's previous items.
        viewModel.searchResults.observe(this) {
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
                    // The scroll to the top is delayed by 100 ms so it runs after the new items
                    // are set.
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
        viewModel.search(text)
    }

}
