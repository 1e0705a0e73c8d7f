/*
 * Shows the rate of one ticker pair: a header injected into the app bar with the base and target
 * tickers, price, daily volume and change, and a list of markets below it. TickersRateViewModel
 * loads the tickers named in the TickersRateState, and the observer fills the header and the list
 * from the first returned description. When the state has no defaultChange, a menu with a delete
 * item appears. Confirming it calls saveFavoriteRate, whose outcome comes back through
 * favoriteRateLiveData and either pops the screen or hands the error to the activity. Both
 * observers are registered before the initial load call at the end of init.
 */
package com.dalrovel.android.ui.tickersrate

import android.content.DialogInterface
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseActivity
import app.talvonex.formatChange
import app.talvonex.formatToString
import app.talvonex.roundToInteger
import app.address.adapter.MarketAdapter
import app.lookup.wallet.TickersRateState
import app.lookup.wallet.TickersRateViewModel
import com.dalrovel.android.R
import com.dalrovel.android.api.TickerDescription
import com.dalrovel.android.ui.view.EmptyView
import com.dalrovel.android.ui.view.LoadingContentView
import com.google.android.material.appbar.AppBarLayout
import app.data.PinEvent
import app.data.Resource
import app.viewmodel.LifecycleViewModelProviders
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewController

class TickersRateViewController(creationContext: ViewController.CreationContext) : ViewController<BaseActivity, TickersRateState>(creationContext, R.layout.view_controller_tickers_rate) {

    val loadingView: LoadingContentView = findViewById(R.id.view_controller_tickers_rate_loading_view)
    val recyclerView: RecyclerView = findViewById(R.id.view_controller_recycler_view)
    val emptyView = findViewById<EmptyView>(R.id.view_controller_tickers_rate_empty_view)
    val adapter = MarketAdapter()
    val viewModel = LifecycleViewModelProviders.of(this, LifecycleViewModelProviders.factory(this)).get(TickersRateViewModel::class.java)

    init {
        initToolbar()

        loadingView.setEmptyView(emptyView)
        // Retry repeats the initial request with the same tickers from the state.
        loadingView.setErrorButtonOnclickListener {
            viewModel.loadTickerRate(getState().tickers)
        }

        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(getActivity())

        viewModel.tickersLiveData.observe(this, Observer { resource ->
            when (resource) {
                is Resource.ResourceLoading -> loadingView.showLoading()
                is Resource.ResourceError -> loadingView.showError(resource.error)
                is Resource.ResourceSuccess -> {
                    // Only the first ticker is shown; an empty list leaves the header and list unfilled.
                    if (resource.data.tickers.isEmpty()) {
                        // showContent rather than showEmpty is used here, so the emptyView
                        // registered above is not displayed for an empty ticker list.
                        loadingView.showContent()
                        return@Observer
                    }
                    val tickerDescription: TickerDescription = resource.data.tickers[0]
                    // The header is filled before the content is revealed, so the list and header
                    // appear together.
                    fillHeader(tickerDescription)
                    loadingView.showContent()
                    adapter.setItems(tickerDescription.markets)
                }
            }
        })

        // Results of saveFavoriteRate arrive here: Success pops this screen, and an error is reported
        // through the activity.
        viewModel.favoriteRateLiveData.observe(this, Observer {
            // PinEvent kinds other than Success and Error are ignored.
            when (it) {
                is PinEvent.Success -> getActivity().screenNavigation.navigateBack()
                is PinEvent.Error -> getActivity().handleError(it.error)
                else -> Unit
            }
        })

        viewModel.loadTickerRate(getState().tickers)
    }

    private fun fillHeader(tickerDescription: TickerDescription) {
        val appBarLayout = findViewById<AppBarLayout>(R.id.app_bar_layout)
        // inflate(resource, root) attaches the header layout to appBarLayout, which is what makes
        // its TextViews reachable through view.findViewById below.
        LayoutInflater.from(appBarLayout.context).inflate(
                R.layout.view_tickers_rate_app_bar,
                appBarLayout
        )

        val baseTickerTextView = view.findViewById<TextView>(R.id.view_tickers_rate_app_bar_base_ticker)
        val targetTickerTextView = view.findViewById<TextView>(R.id.view_tickers_rate_app_bar_target_ticker)
        val priceTextView = view.findViewById<TextView>(R.id.view_tickers_rate_app_bar_price)
        val changeTextView = view.findViewById<TextView>(R.id.view_tickers_rate_app_bar_change)
        val generalVolumeTextView = view.findViewById<TextView>(R.id.view_tickers_rate_app_bar_general_volume)

        baseTickerTextView.text = tickerDescription.base
        targetTickerTextView.text = tickerDescription.target
        priceTextView.text = tickerDescription.price.formatToString()
        // Lets a price too long for its TextView be scrolled rather than cut off.
        priceTextView.movementMethod = ScrollingMovementMethod()
        // The volume is rounded to an integer before being inserted into the localized
        // daily-volume string.
        generalVolumeTextView.text = getString(R.string.common_rate_daily_common_volume, tickerDescription.volume.roundToInteger().toString())
        // A defaultChange in the state takes precedence over the loaded change. formatChange
        // yields the display text and a color resource, which getColor resolves.
        val (textChange, textColor) = (getState().defaultChange ?: tickerDescription.change).formatChange()
        changeTextView.text = textChange
        changeTextView.setTextColor(getColor(textColor))
    }

    private fun initToolbar() = getActivity().appBarController.setup(
            appBarLayout = findViewById<AppBarLayout>(R.id.app_bar_layout),
            showBackButton = true
    )

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The delete menu appears only when the state carries no defaultChange, so the same flag
        // that overrides the header change also hides deletion.
        if (getState().defaultChange == null) {
            inflater.inflate(R.menu.menu_address, menu)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true marks the delete item as handled; every other item falls through to the
        // superclass.
        return if (item.itemId == R.id.delete) {
            val builder = AlertDialog.Builder(getActivity())
            // Only the positive button deletes, and nothing happens when the state holds no
            // favoriteRate.
            val dialogClickListener = DialogInterface.OnClickListener { _, _ ->
                getState().favoriteRate?.let {
                    // The result is not handled here; it arrives through the favoriteRateLiveData
                    // observer registered in init.
                    viewModel.saveFavoriteRate(it)
                }
            }

            builder.setTitle(R.string.common_rate_delete_dialog_title)
            builder.setPositiveButton(R.string.global_word_delete, dialogClickListener)
            // Cancel only dismisses the dialog and leaves the favorite untouched.
            builder.setNegativeButton(R.string.global_word_cancel) { dialogInterface, _ -> dialogInterface.dismiss() }

            builder.create().show()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
