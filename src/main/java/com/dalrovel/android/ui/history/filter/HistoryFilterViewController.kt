/*
 * Lets the user pick a wallet, a transfer direction and a date range for the history list, and
 * writes that choice into the HistoryViewModel of the screen that opened this one. On creation it
 * reads the current filter from that view model, fills the three spinners and selects the matching
 * entries, while the wallet list loads asynchronously through WalletsViewModel2. Each spinner
 * treats position 0 as "no restriction", so a filter value sits one position above its list index.
 * Apply turns the selections back into a filter, or clears the filter when nothing is chosen, and
 * Reset clears it. Both buttons then navigate back.
 */
package com.dalrovel.android.ui.history.filter

import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.lifecycle.Observer
import app.database.entity.WalletEntity
import app.di.repository.TransactionDataSource
import app.di.providers.WalletsViewModel2
import app.di.providers.HistoryViewModel
import app.address.adapter.FilterSpinnerAdapter
import com.dalrovel.android.R
import com.dalrovel.android.activities.MainActivity
import com.dalrovel.android.api.DateRange
import com.dalrovel.android.api.DirectionType
import com.google.android.material.appbar.AppBarLayout
import app.data.Resource
import app.util.setOnClickAction
import app.util.titleRes
import app.viewmodel.LifecycleViewModelProviders
import ru.touchin.roboswag.components.navigation.viewcontrollers.EmptyState
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewController

class HistoryFilterViewController(
    creationContext: ViewController.CreationContext
) : ViewController<MainActivity, EmptyState>(
    creationContext,
    R.layout.view_controller_history_filter
) {

    private val viewModel: WalletsViewModel2 =
        LifecycleViewModelProviders.of(this, LifecycleViewModelProviders.defaultFactory(this))
            .get(WalletsViewModel2::class.java)
    /**
     * Resolved from the target fragment, so this screen must be opened with one set, as
     * HistoryViewController does through navigateForResult; the !! throws otherwise. The filter
     * read and written here is therefore the one held by the view model of the opening fragment.
     */
    private val parentViewModel: HistoryViewModel =
        this.fragment.targetFragment!!.let { targetFragment ->
            LifecycleViewModelProviders.of(targetFragment, LifecycleViewModelProviders.defaultFactory(targetFragment))
                .get(HistoryViewModel::class.java)
        }
    private val walletTypeSpinner: Spinner =
        this.findViewById(R.id.view_controller_history_filter_wallet_spinner)
    private val directionTypeSpinner: Spinner =
        this.findViewById(R.id.view_controller_history_filter_type_spinner)
    private val dateRangeSpinner: Spinner =
        this.findViewById(R.id.view_controller_history_filter_date_range_spinner)
    private val buttonApply: View =
        this.findViewById(R.id.view_controller_history_filter_apply)
    private val buttonReset: View =
        this.findViewById(R.id.view_controller_history_filter_reset)
    /**
     * Keyed by the localized title, which is both the spinner label and the way back to the enum
     * value on apply; if two values share a title, associateBy keeps only the last one.
     */
    private val directionTypes: Map<String, DirectionType> =
        DirectionType.values().associateBy { this.getString(titleRes(it)) }
    private val dateRanges: Map<String, DateRange> =
        DateRange.values().associateBy { this.getString(titleRes(it)) }

    /**
     * The field initializers above run before this block. The toolbar is set up first, then the
     * views (which read the current filter and start the wallet load), then the click listeners.
     */
    init {
        this.initToolbar()
        this.setupViews()
        this.addListeners()
    }

    /**
     * Добавляет слушатели.
     */
    private fun addListeners() {
        this.buttonApply.setOnClickAction {
            // The wallet list comes from the last emitted wallet result. If that result holds no
            // data yet, a chosen wallet name cannot be matched and the wallet part of the filter
            // stays null.
            val historyFilter: TransactionDataSource.HistoryFilter? =
                run {
                    // Получаем кошельки
                    val wallets: List<WalletEntity>? =
                        this.viewModel
                            .walletsResult
                            .value
                            ?.dataOrNull()

                    val walletName: String? = this.getSelectedOrNull(this.walletTypeSpinner)
                    // Wallets are matched by their display name; with duplicate names the first
                    // match wins.
                    val wallet = wallets?.firstOrNull { it.name == walletName }

                    val directionType: DirectionType? = this.getSelectedOrNull(this.directionTypeSpinner)?.let { this.directionTypes[it] }
                    val dateRange: DateRange? = this.getSelectedOrNull(this.dateRangeSpinner)?.let { this.dateRanges[it] }

                    // A filter whose three parts are all null is never stored; resetFilter is
                    // called below instead.
                    if (wallet == null && directionType == null && dateRange == null) {
                        return@run null
                    } else {
                        return@run TransactionDataSource.HistoryFilter(wallet, directionType, dateRange)
                    }
                }

            if (historyFilter == null) {
                this.parentViewModel.resetFilter()
            } else {
                this.parentViewModel.setFilter(historyFilter)
            }

            // Возвращаемся назад
            this.activity.screenNavigation.back()
        }
        this.buttonReset.setOnClickAction {
            this.parentViewModel.resetFilter()

            // Возвращаемся назад
            this.activity.screenNavigation.back()
        }
    }

    /**
     * @param spinner [Spinner]
     * @return Выбранный из спинера элемент или `null`, если ничего не выбрано.
     */
    private fun getSelectedOrNull(spinner: Spinner): String? {
        // Position 0 counts as "no restriction", and real entries start at 1, which matches the +1
        // offsets used when restoring selections in setupViews.
        if (spinner.selectedItemPosition == 0) {
            return null
        } else {
            // Returns the label shown in the selected row; the caller maps it back through the
            // title-keyed maps or the wallet names.
            val textView: TextView = (spinner.selectedView as TextView)
            return textView.text.toString()
        }
    }

    /**
     * Настраивает тулбар.
     */
    private fun initToolbar() {
        this.activity.appBarController.setup(
            this.findViewById<AppBarLayout>(R.id.app_bar_layout),
            this.getString(R.string.common_history_filters_title)
        )
    }

    /**
     * Цепляет данные к вью.
     */
    private fun setupViews() {
        // Snapshot of the filter at opening time, reused when wallets arrive later. For example, a
        // filter wallet at list index 2 is selected at spinner position 3. No filter, or a wallet
        // not in the list, gives indexOf -1 + 1 = 0, the "everyone" entry.
        val filter: TransactionDataSource.HistoryFilter? =
            this.parentViewModel.filterLiveData.value

        // Загружаем кошельки
        this.viewModel.loadWallets()

        // Слушаем результат
        this.viewModel.walletsResult.observe(this, Observer { result: Resource<List<WalletEntity>> ->
            when (result) {
                is Resource.ResourceSuccess -> {
                    // Скрываем загрузку
                    this.activity.dismissProgressDialog()

                    // Добавляем элементы
                    this.walletTypeSpinner.adapter =
                        FilterSpinnerAdapter(
                            this.activity,
                            result.data.map { it.name },
                            R.string.global_word_everyone
                        )

                    // Пытаемся восстановить значение из фильтра
                    this.walletTypeSpinner.setSelection(result.data.indexOf(filter?.wallet) + 1)
                }
                is Resource.ResourceError -> {
                    // Loading errors go to the activity. This result sets no adapter on the wallet
                    // spinner, and Apply then finds no wallet list to match against.
                    this.activity.handleError(result.error)
                }
                is Resource.ResourceLoading -> Unit
            }
        })

        // Добавляем значения для спиннеров и пытаемся установить прошлые значения из фильтра
        this.directionTypeSpinner.adapter =
            FilterSpinnerAdapter(
                this.activity,
                this.directionTypes.keys.toList(),
                R.string.global_word_everyone
            )
        // The stored direction is turned into its title and looked up in the key list. For
        // example, key index 1 becomes spinner position 2, and a title missing from the list gives
        // -1 + 1 = 0, the no-restriction entry.
        filter
                ?.direction
                ?.let { titleRes(it) }
                ?.let { this.getString(it) }
                ?.let { directionType: String ->
                    val index: Int = this.directionTypes.keys.toList()
                            .indexOf(directionType).plus(1)
                    this.directionTypeSpinner.setSelection(index)
                }

        this.dateRangeSpinner.adapter =
            FilterSpinnerAdapter(
                this.activity,
                this.dateRanges.keys.toList(),
                R.string.common_history_filters_period_all
            )
        // Same restore as for the direction, except that position 0 here is the "whole period"
        // entry given to this adapter.
        filter?.dateRange?.let { titleRes(it) }
                ?.let { this.getString(it) }
                ?.let { dateRange: String ->
                    val index: Int = this.dateRanges.keys.toList().indexOf(dateRange).plus(1)
                    this.dateRangeSpinner.setSelection(index)
                }
    }
}
