package com.dalrovel.android.ui.searchcurrency.pair

import android.view.View
import app.address.adapter.CurrencyPairAdapter
import app.di.session.SearchRateViewModel
import com.dalrovel.android.ui.searchcurrency.BaseSearchViewController
import lib.core.components.navigation.controller.base.ViewControllerCreationContext
import lib.core.lifecycle.event.Resource
import lib.core.lifecycle.viewmodel.LifecycleViewModelProviders

/**
 * Picks a currency pair. The click action depends on whether state.editingRate is set.
 */
class SearchRateViewController(creationContext: ViewControllerCreationContext.Builder) :
    BaseSearchViewController(creationContext) {

    private val viewModel: SearchRateViewModel =
        LifecycleViewModelProviders.of(this).get(SearchRateViewModel::class.java)
    private val adapter: CurrencyPairAdapter = CurrencyPairAdapter()

    init {
        recyclerView.adapter = adapter

        // When editing, the chosen pair updates state.rate. Otherwise it is saved as a favorite.
        // Either way, any emission from the matching LiveData closes the screen.
        if(state.editingRate != null) {
            adapter.onItemClick = { item, _ -> viewModel.updateWidgetRate(state.rate, item)}
            viewModel.saveState.observe(this) { activity.finish() }
        } else {
            adapter.onItemClick = { item, _ -> viewModel.saveFavoriteRate(item.first, item.second)}
            viewModel.favoriteState.observe(this) { activity.finish() }
        }

        // Only success is handled, so other states leave the progress dialog up. An empty result
        // hides the list but keeps the adapter's previous items.
        viewModel.searchResults.observe(this) {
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
