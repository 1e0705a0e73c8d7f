/*
 * Shows the transaction history as a paged list with pull-to-refresh, inside a container that
 * switches between loading, empty, error and content, plus a bar of chips that describes the
 * active filter. All data comes from HistoryViewModel. The paged list feeds the adapter, the
 * filter LiveData drives the chip bar and a scroll reset, and the load state picks what the
 * container shows. The filter menu item opens HistoryFilterViewController for result with this
 * fragment as target, which lets that screen reach this view model and change its filter. Tapping
 * a transaction that is not pending opens its detail screen.
 */
package com.dalrovel.android.ui.history.list

import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.di.repository.TransactionDataSource
import app.di.repository.TransactionDataSource.HistoryFilter
import app.di.providers.HistoryViewModel
import app.address.adapter.TransactionAdapter
import app.logic.history.HistoryTransactionState
import com.dalrovel.android.R
import com.dalrovel.android.activities.MainActivity
import com.dalrovel.android.api.Transaction
import com.dalrovel.android.api.TransactionStatus
import com.dalrovel.android.ui.history.filter.HistoryFilterViewController
import com.dalrovel.android.ui.history.transaction.HistoryTransactionViewController
import com.dalrovel.android.ui.view.HistoryLoadingContentView
import com.google.android.material.appbar.AppBarLayout
import app.util.isNetworkConnected
import app.util.setOnClickAction
import app.util.titleRes
import app.viewmodel.LifecycleViewModelProviders
import ru.touchin.roboswag.components.navigation.viewcontrollers.EmptyState
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewController

class HistoryViewController(
    creationContext: ViewController.CreationContext
) : ViewController<MainActivity, EmptyState>(
    creationContext,
    R.layout.view_controller_history
) {

    companion object {

        /**
         * Для запуска вью через экранную навигацию с результатом. Код для возврата результата
         * сюда и отсюда.
         */
        private const val FILTER_REQUEST_CODE: Int = 100
    }

    private val viewModel: HistoryViewModel =
        LifecycleViewModelProviders.of(this, LifecycleViewModelProviders.defaultFactory(this))
            .get(HistoryViewModel::class.java)
    private val loadingContentView: HistoryLoadingContentView =
        this.findViewById(R.id.view_controller_history_layout)
    private val swipeRefresh: SwipeRefreshLayout =
        this.findViewById(R.id.view_controller_history_swipe_refresh)
    private val recycler: RecyclerView =
        this.findViewById(R.id.view_controller_history_recycler)
    private val recyclerAdapter: TransactionAdapter =
        TransactionAdapter(this.recycler) { transaction: Transaction, _ ->
            if (transaction.status != TransactionStatus.PENDING) {
                this.activity.screenNavigation.navigate(
                    HistoryTransactionViewController::class.java,
                    HistoryTransactionState(transaction.transactionId)
                )
            }
        }
    private val filterBar: View =
        this.findViewById(R.id.view_controller_history_filter_bar)
    private val resetButton: View =
        this.findViewById(R.id.filter_bar_clear_button)
    private val chipsGroup: ViewGroup = this.findViewById(R.id.filter_bar_chip_group)

    init {
        this.initToolbar()
        this.setupViews()

        // Цепляем данные к вью
        this.subscribeToLiveData()

        this.swipeRefresh.setColorSchemeResources(R.color.global_blue_color)
        // A pull invalidates the data source with no connection check. The spinner is switched off
        // when the next paged list arrives in subscribeToLiveData.
        this.swipeRefresh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                this@HistoryViewController.viewModel.invalidateDataSource()
            }
        })
        this.swipeRefresh.isEnabled = true
    }

    private fun appendChip(name: String): View {
        val vg: ViewGroup = chipsGroup
        // With attachToRoot set to true, inflate returns the parent rather than the chip, so the
        // new chip is read back as the last child.
        LayoutInflater.from(vg.context).inflate(R.layout.item_filter_chip, vg, true)
        val childView = vg.getChildAt(vg.childCount - 1)
        // The label is set only when the root of the chip layout is a TextView; otherwise the chip
        // is added without text.
        if (childView is TextView) {
            childView.text = name
        }
        return childView
    }

    /**
     * @return `true`, если подключен, иначе `false`.
     */
    private fun checkConnectionAndInvalidate(): Boolean {
        // The data source is invalidated only when a network is connected. The result is returned, but
        // the error button ignores it.
        val connected = this.activity.isNetworkConnected()

        if (connected) {
            this.viewModel.invalidateDataSource()
        }

        return connected
    }

    /**
     * Скрывает бар с фильтрами
     */
    private fun hideFilterBar() {
        this.filterBar.visibility = View.GONE
    }

    /**
     * Настраивает тулбар.
     */
    private fun initToolbar() {
        this.activity.appBarController.setup(
            this.findViewById<AppBarLayout>(R.id.app_bar_layout),
            this.getString(R.string.global_word_history)
        )
    }

    /**
     * Обработка изменения состояния фильтра.
     * Если фильтр был убран, то скрываем бар
     *
     * @param historyFilter [HistoryFilter]
     *
     * @see hideFilterBar
     * @see showFilterBar
     */
    private fun onFilterUpdate(historyFilter: HistoryFilter?) {
        if (historyFilter != null) {
            this.showFilterBar(historyFilter)
        } else {
            this.hideFilterBar()
        }
    }

    /**
     * Цепляет данные к вью.
     */
    private fun setupViews() {
        this.loadingContentView.setContent(this.recycler)
        // Without a connection, the tap leaves the container as it is.
        this.loadingContentView.setErrorButtonOnClickListener { // Пробуем показать данные
            this.checkConnectionAndInvalidate()
        }

        this.recycler.adapter = this.recyclerAdapter

        // Добавляем обработчик нажатия на кнопку "очистить"
        this.resetButton.setOnClickAction(this.viewModel::resetFilter)
    }

    /**
     * Показывает панель с примененными фильтрами
     *
     * @param historyFilter [HistoryFilter]
     */
    private fun showFilterBar(historyFilter: HistoryFilter) {
        this.filterBar.visibility = View.VISIBLE

        // Old chips are removed first, so each update rebuilds the bar instead of adding to it. A
        // null field adds no chip, which gives at most three chips in the order wallet, direction,
        // date range. The wallet chip shows the ticker, while the filter screen lists wallets by
        // name.
        this.chipsGroup.removeAllViews()

        // Добавляем чип фильтра валюты
        historyFilter.wallet?.let { this.appendChip(it.ticker) }

        // Добавляем чип фильтра типа
        historyFilter.direction?.let { this.appendChip(this.getString(titleRes(it))) }

        // Добавляем чип фильтра временного диапазона
        historyFilter.dateRange?.let { this.appendChip(this.getString(titleRes(it))) }
    }

    /**
     * Цепляем данные к view.
     */
    private fun subscribeToLiveData() {
        this.viewModel.pagedTransactions
            .observe(
                this, Observer { pagedList: PagedList<Transaction>? ->
            recyclerAdapter.submitList(pagedList)

            // Every new list ends a pull-to-refresh, whether or not a pull started the load.
            this.swipeRefresh.isRefreshing = false
        }
            )
        // On each filter emission, including a value already present when observing starts, the
        // scroll reset is flagged before the bar is rebuilt.
        this.viewModel.filterLiveData
            .observe(
                this, Observer { filter: HistoryFilter? ->
            // Переносим список вверх при смене значений фильтров
            this.recyclerAdapter.pendingScrollReset =
                true

            this.onFilterUpdate(filter)
        }
            )
        this.viewModel.operationLiveData.observe(
            this,
            Observer { loadState: TransactionDataSource.LoadState? ->
                when (loadState) {
                    TransactionDataSource.LoadState.Finished -> {
                        this.loadingContentView.showContent()
                    }
                    TransactionDataSource.LoadState.Loading -> {
                        this.loadingContentView.showLoading()
                    }
                    TransactionDataSource.LoadState.Idle -> {
                        // Idle shows the empty state and passes whether a filter is currently set.
                        this.loadingContentView.showEmptyState(this.viewModel.filterLiveData.value != null)
                    }
                    is TransactionDataSource.LoadState.Failure -> {
                        // A Failure is shown with a new empty Exception. An Error passes its own
                        // exception and falls back to an empty one when that is null.
                        this.loadingContentView.showError(Exception())
                    }
                    is TransactionDataSource.LoadState.Error -> {
                        this.loadingContentView.showError(loadState.exception ?: Exception())
                    }
                    // A null state changes nothing on screen.
                    null -> Unit
                }
            })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(
            R.menu.menu_history,
            menu
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the filter item is handled here; it opens the filter screen with this fragment as
        // the result target. Other items go to the base class.
        return if (item.itemId == R.id.filter) {
            this.activity.screenNavigation.navigateForResult(
                HistoryFilterViewController::class.java,
                EmptyState,
                this.fragment,
                FILTER_REQUEST_CODE
            )

            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
