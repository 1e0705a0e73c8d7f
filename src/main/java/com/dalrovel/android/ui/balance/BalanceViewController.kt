/*
 * Shows the user's wallet balances and routes to wallet details, wallets management and news
 * screens. Construction wires the toolbar, error retry, pull-to-refresh, item clicks and sticky
 * headers, registers LiveData observers and then starts the first load. Each load result travels
 * from loadBalances through the balances LiveData into showBalances, which switches between the
 * loading, error, empty and list views and feeds the adapter. The news menu icon lives in a field
 * that the balancesHidden observer sets; invalidating the options menu makes onCreateOptionsMenu
 * apply it again.
 */
package com.dalrovel.android.ui.balance

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.di.providers.BalancesViewModel
import app.input.LoadingState
import app.input.StickyHeaderDecoration
import app.lookup.WalletBalanceLabelBinder
import app.lookup.WalletHeaderViewHolderFactory
import app.lookup.WalletTypeChangeChecker
import app.lookup.walletdetails.WalletDetailsState
import app.address.adapter.WalletAdapter
import com.dalrovel.android.R
import com.dalrovel.android.activities.MainActivity
import com.dalrovel.android.api.GetBalancesResponse
import com.dalrovel.android.ui.news.NewsViewController
import com.dalrovel.android.ui.view.EmptyView
import com.dalrovel.android.ui.view.LoadingContentView
import com.dalrovel.android.ui.walletdetails.WalletDetailsViewController
import com.dalrovel.android.ui.walletsmanagement.WalletsManagementViewController
import com.google.android.material.appbar.AppBarLayout
import java.math.BigDecimal
import ru.touchin.roboswag.components.navigation.viewcontrollers.EmptyState
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewController
import app.data.Resource
import app.viewmodel.LifecycleViewModelProviders

class BalanceViewController(
    creationContext: ViewController.CreationContext
) : ViewController<MainActivity, EmptyState>(
    creationContext,
    R.layout.view_controller_balance
) {

    companion object {
        /**
         * Request codes passed to navigateForResult so results coming back from wallets management
         * and from news can be told apart; the two values must differ.
         */
        const val WALLET_MANAGEMENT_REQUEST_CODE = 100
        const val NEWS_REQUEST_CODE = 110
    }

    /**
     * Drawable for the news menu item; it starts as the plain icon, is switched by the
     * balancesHidden observer and is read in onCreateOptionsMenu.
     */
    private var newsIcon: Int = R.drawable.common_balance_news_menu_icon

    private val recyclerView: RecyclerView = findViewById(R.id.view_controller_recycler_view)
    private val loadingContentView: LoadingContentView = findViewById(
        R.id.view_controller_balance_loading_view
    )
    private val emptyView: EmptyView = findViewById<EmptyView>(R.id.view_controller_empty_view)
        .apply {
            setImageResource(R.drawable.common_accounts_empty_icon_normal)
            setTitleText(R.string.common_balance_empty_placeholder_title)
            setDescriptionText(R.string.common_balance_empty_placeholder_description)
            setButtonText(R.string.common_balance_empty_placeholder_button_title)
            // The empty view's button opens wallets management, so a user whose visible wallet
            // list is empty can add or unhide wallets.
            setButtonAction(::openWalletsManagementScreen)
        }
    private val swipeRefresh: SwipeRefreshLayout = findViewById(
        R.id.view_controller_balance_swipe_refresh
    )

    private val balanceViewModel: BalancesViewModel = LifecycleViewModelProviders
        .of(this, LifecycleViewModelProviders.defaultFactory(this))
        .get(BalancesViewModel::class.java)
    private val adapter: WalletAdapter = WalletAdapter()

    init {
        initToolbar()

        // Retry shows the spinner at once and reloads; the outcome arrives through the balances
        // observer, not here.
        loadingContentView.setErrorButtonOnclickListener {
            loadingContentView.showLoading()
            balanceViewModel.loadBalances()
        }
        swipeRefresh.setColorSchemeResources(R.color.global_blue_color)
        // A swipe only reloads; showBalances clears the refresh spinner on error or success but
        // leaves it running during loading.
        swipeRefresh.setOnRefreshListener(balanceViewModel::loadBalances)

        // Clicking a wallet opens its details with ticker, name and the base currency of the
        // latest balances; the !! needs that data present, which holds because items are only set
        // from a successful load.
        adapter.itemClickListener = { item, _ ->
            val screenNavigation = (activity as MainActivity).screenNavigation
            screenNavigation.navigate(
                WalletDetailsViewController::class.java,
                WalletDetailsState(
                    item.ticker,
                    item.name,
                    balanceViewModel.balances.value?.data?.baseCurrency?.currency!!,
                    null
                )
            )
        }

        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(activity)
        // Header placement and header binding both read the same adapter, so headers follow
        // whatever adapter.items currently holds.
        recyclerView.addItemDecoration(StickyHeaderDecoration(headerPredicate = WalletTypeChangeChecker(adapter), headerFactory = WalletHeaderViewHolderFactory, headerBinder = WalletBalanceLabelBinder(adapter)))

        // Observers are registered before loadBalances so the initial request's states reach
        // showBalances.
        observeData()

        balanceViewModel.loadBalances()
    }

    private fun initToolbar() {
        activity.appBarController.setup(
            findViewById<AppBarLayout>(R.id.app_bar_layout),
            getString(R.string.global_word_balance),
            false
        )
    }

    private fun observeData() {
        balanceViewModel.needsRefresh.observe(this, Observer {
            // Any true value is reset to false straight away; nothing else in this controller acts
            // on needsRefresh.
            if (it == true) balanceViewModel.needsRefresh.setValue(false)
        })

        balanceViewModel.balancesHidden.observe(this, Observer {
            // True selects the updated news icon, while false or null selects the plain one;
            // invalidateOptionsMenu then rebuilds the menu so the new icon appears.
            newsIcon = if (it == true) {
                R.drawable.common_balance_news_updated_menu_icon
            } else {
                R.drawable.common_balance_news_menu_icon
            }

            activity.invalidateOptionsMenu()
        })

        balanceViewModel.balances.observe(this, Observer(::showBalances))
    }

    private fun openWalletsManagementScreen() {
        val screenNavigation = (activity as MainActivity).screenNavigation
        // Opened for result with this controller's fragment as the target, so the result comes
        // back under WALLET_MANAGEMENT_REQUEST_CODE.
        screenNavigation.navigateForResult(
            WalletsManagementViewController::class.java,
            EmptyState,
            fragment = getFragment(),
            requestCode = WALLET_MANAGEMENT_REQUEST_CODE
        )
    }

    private fun showBalances(event: Resource<GetBalancesResponse>) {
        if (event is Resource.ResourceLoading) {
            // The full-screen spinner appears only when no data exists yet; during a swipe refresh
            // with earlier data the current list stays visible.
            if (event.data == null) {
                loadingContentView.showLoading()
            }
        } else if (event is Resource.ResourceError) {
            // An error replaces the content with the error view and stops the swipe spinner, which
            // would otherwise keep spinning.
            loadingContentView.showError(event.error)
            swipeRefresh.isRefreshing = false
        } else if (event is Resource.ResourceSuccess) {
            val data = event.data

            loadingContentView.showContent()
            swipeRefresh.isRefreshing = false

            // Hidden wallets are dropped; for example three wallets with one hidden leave two
            // rows.
            val wallets = data.wallets.filter {
                !(it.isHidden)
            }

            // Exactly one of the empty view and the list is visible at a time.
            emptyView.visibility = if (wallets.isEmpty()) View.VISIBLE else View.GONE
            recyclerView.visibility = if (wallets.isNotEmpty()) View.VISIBLE else View.GONE

            // True when every visible wallet's base value equals zero
            val isHiddenBaseValue = wallets.all {
                // compareTo ignores the scale, so a zero the server sends as 0.00 counts as zero
                // too. On an empty list, all() returns
                // true.
                it.baseValue.compareTo(BigDecimal.ZERO) == 0
            }
            // The all-zero flag reaches the adapter's sections before its items and currency
            // change.
            adapter.updateSections(isHiddenBaseValue)
            adapter.amountCurrency = data.baseCurrency

            // With no visible wallets the adapter keeps its previous items; they are simply hidden
            // behind the empty view.
            if (wallets.isNotEmpty()) {
                adapter.items = wallets
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_balance, menu)

        // The icon goes to the first menu item, so the news item has to stay first in
        // menu_balance.
        val newsItem = menu.getItem(0)
        newsItem.setIcon(newsIcon)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            item.itemId == R.id.news -> {
                // Records the news timestamp, opens news for result, then clears balancesHidden so
                // its observer restores the plain icon.
                balanceViewModel.updateNewsTimestamp()
                val screenNavigation = (activity as MainActivity).screenNavigation
                screenNavigation.navigateForResult(
                    NewsViewController::class.java,
                    EmptyState,
                    fragment = getFragment(),
                    requestCode = NEWS_REQUEST_CODE
                )
                balanceViewModel.balancesHidden.value = false
                true
            }

            // Wallets management is handled only while the loading view is not in error; otherwise
            // the item falls through to super.
            loadingContentView.state != LoadingState.ERROR &&
                item.itemId == R.id.wallets_management -> {
                openWalletsManagementScreen()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }
}
