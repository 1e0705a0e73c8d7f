/*
 * Shows the user's favorite currency rates as a list fed by the favoriteRates stream of
 * FavoriteRatesViewModel. The init block sets up the toolbar, the adapter and row clicks, then
 * subscribes to the view model, then registers this controller as a lifecycle observer. After
 * that, every ON_START calls loadFavoriteRates. Each emission is routed to LoadingContentView,
 * which switches between its loading, error, empty and content states. Tapping a row opens
 * TickersRateViewController for that pair, and the FAB opens SearchRateViewController in a new
 * activity.
 */
package com.dalrovel.android.ui.currencyrate

import android.view.Menu
import android.view.MenuInflater

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView

import app.ui.base.BaseActivity
import app.di.providers.FavoriteRatesViewModel
import app.address.adapter.CurrencyRateAdapter
import app.input.InsetDividerDecoration
import app.search.state.SearchState
import app.lookup.wallet.TickersRateState

import com.dalrovel.android.R
import com.dalrovel.android.activities.ViewControllerActivity
import com.dalrovel.android.ui.searchcurrency.pair.SearchRateViewController
import com.dalrovel.android.ui.tickersrate.TickersRateViewController
import com.dalrovel.android.ui.view.EmptyView
import com.dalrovel.android.ui.view.LoadingContentView

import app.data.Resource.ResourceError
import app.data.Resource.ResourceLoading
import app.data.Resource.ResourceSuccess
import app.viewmodel.LifecycleViewModelProviders
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewController
import ru.touchin.roboswag.components.navigation.viewcontrollers.EmptyState

class CurrencyRateViewController(creationContext: ViewController.CreationContext)
    : ViewController<BaseActivity, EmptyState>(creationContext, R.layout.view_controller_currency_rate),
    LifecycleObserver {

    /**
     * Assigned in init rather than at declaration because the adapter needs getActivity().
     */
    private val recyclerAdapter: CurrencyRateAdapter

    /**
     * Initialised at declaration, which runs before the init block below. The retry listener and
     * subscribeToViewModel can therefore use it. Moving this declaration below init would leave it
     * unset when those run.
     */
    private val viewModel: FavoriteRatesViewModel = LifecycleViewModelProviders.of(this,
        LifecycleViewModelProviders.defaultFactory(this)
    )
        .get(FavoriteRatesViewModel::class.java)

    private val loadingContentView: LoadingContentView
    private val emptyView: EmptyView

    init {
        recyclerAdapter = CurrencyRateAdapter(getActivity())

        loadingContentView = findViewById(R.id.view_controller_currency_rate_loading_content_view)
        emptyView = findViewById(R.id.view_controller_currency_rate_empty_view)

        initToolbar()

        // Linked before the subscription exists, because the first emission may already call
        // showEmpty.
        loadingContentView.setEmptyView(emptyView)
        // The error-state button retries with the same call that ON_START uses.
        loadingContentView.setErrorButtonOnclickListener { viewModel.loadFavoriteRates() }
        val recyclerCurrencyRateView =
            findViewById<RecyclerView>(R.id.view_controller_currency_rate_recycler)
        recyclerCurrencyRateView.addItemDecoration(
            InsetDividerDecoration(
                getActivity(),
                16,
                16,
                RecyclerView.VERTICAL
            )
        )
        recyclerCurrencyRateView.adapter = recyclerAdapter
        // Only the first element of the row data is used, and the second lambda argument is
        // ignored. The target screen gets the two currencies as its ticker pair and the whole pair
        // object as favoriteRate.
        recyclerAdapter.onItemClick = { data, _ ->
            val walletPair = data.first
            getActivity().screenNavigation.navigate(
                TickersRateViewController::class.javaObjectType,
                TickersRateState(
                    tickers = Pair(
                        walletPair.primaryCurrency,
                        walletPair.secondaryCurrency
                    ),
                    favoriteRate = walletPair
                )
            )
        }
        // Subscribed only after the adapter is attached, so the first success can fill the list.
        subscribeToViewModel()

        // Registered last, so the ON_START load always finds the observer and adapter already in
        // place.
        lifecycle.addObserver(this)
    }

    private fun initToolbar() {
        getActivity().appBarController.setup(
            appBarLayout = findViewById(R.id.app_bar_layout),
            title = getString(R.string.global_my_rates),
            showBackButton = true
        )
    }

    private fun subscribeToViewModel() {
        viewModel.favoriteRates.observe(this, Observer {
            when (it) {
                is ResourceSuccess -> {
                    val favoriteRates = it.data

                    // An empty result only switches to the empty view. setItems is not called, so
                    // the adapter keeps whatever items it held before.
                    if (favoriteRates.isNotEmpty()) {
                        // toList turns the result into the List that setItems takes.
                        val actualItems = favoriteRates.toList()
                        recyclerAdapter.setItems(actualItems)
                        loadingContentView.showContent()
                    } else {
                        loadingContentView.showEmpty()
                    }
                }
                is ResourceLoading -> loadingContentView.showLoading()
                is ResourceError -> loadingContentView.showError(it.error)
            }
        })
    }

    /**
     * The FAB action is set up when the options menu is created, not in init.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        getActivity().fabController.setupFab(
            fabClickAction = {
                startActivity(
                    ViewControllerActivity.createIntent(
                        context = getActivity(),
                        viewControllerClass = SearchRateViewController::class.javaObjectType,
                        state = SearchState()
                    )
                )
            }
        )
    }

    /**
     * Runs on every start, including each return to this screen, so the list is reloaded each time
     * it becomes visible.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun updateFavoriteTickers() {
        viewModel.loadFavoriteRates()
    }
}
