/*
 * A currency converter screen: ConverterController wraps the converter layout's views, while
 * ConverterViewModel holds the base and target currencies and the conversion result. Tapping a
 * ticker opens a currency search screen for a result, and onActivityResult writes the returned
 * CurrencyEntity into the matching side of the view model. Observers push tickers and rate states
 * into the views and relabel the options menu. Menu items add the typed amount of a currency to
 * the portfolio or save the pair to the user's rates.
 */
package com.dalrovel.android.ui.converter

import android.app.Activity
import android.content.Intent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.LifecycleObserver
import app.ui.base.BaseActivity
import app.database.entity.CurrencyEntity
import app.lookup.screen.ConverterController
import app.talvonex.parseDecimal
import app.util.setOnClickAction
import app.search.state.SearchState
import com.dalrovel.android.R
import com.dalrovel.android.activities.ViewControllerActivity
import com.dalrovel.android.logic.viewmodels.ConverterViewModel
import com.dalrovel.android.ui.searchcurrency.single.SearchCurrencyViewController
import app.data.Resource
import app.viewmodel.LifecycleViewModelProviders
import ru.touchin.roboswag.components.navigation.viewcontrollers.EmptyState
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewController

class ConverterViewController(creationContext: ViewController.CreationContext) :
    ViewController<BaseActivity, EmptyState>(
        creationContext,
        R.layout.view_controller_converter
    ),
    LifecycleObserver {

    /**
     * Scoped to this controller and also added as its lifecycle observer in init.
     */
    private val viewModel = LifecycleViewModelProviders.of(this, LifecycleViewModelProviders.defaultFactory(this))
        .get(ConverterViewModel::class.java)
    private val converterLayout: View = findViewById(R.id.view_controller_converter_converter)
    private val converterController = ConverterController(
        activity = activity,
        view = converterLayout
    )

    /**
     * These stay null until onCreateOptionsMenu runs, and updateMenuItems does nothing until all
     * three are set.
     */
    private var addBaseMenuItem: MenuItem? = null
    private var addTargetMenuItem: MenuItem? = null
    private var addToRatesMenuItem: MenuItem? = null

    init {
        initToolbar()
        converterController.setSwapAction { viewModel.swapCurrencies() }
        // Tapping the target ticker refreshes the rate
        val updateRateAction = { viewModel.updateRate() }
        converterController.getViews().tickerTarget.setOnClickAction(updateRateAction)
        converterController.setCurrencyClickListeners(
            { chooseWallet(REQ_CODE_CHOOSE_BASE) },
            { chooseWallet(REQ_CODE_CHOOSE_TARGET) }
        )
        subscribeToViewModel()

        lifecycle.addObserver(viewModel)
        lifecycle.addObserver(this)
    }


    private fun initToolbar() {
        activity.appBarController.setup(
            findViewById(R.id.app_bar_layout),
            getString(R.string.global_word_converter),
            makeFullscreen = false,
            statusBarColor = getColor(R.color.converter_status_bar_color),
            titleTextColor = getColor(R.color.converter_background_color)
        )
    }

    private fun subscribeToViewModel() {
        viewModel.baseCurrency.observe(this, { currency: CurrencyEntity? ->
            if (currency != null) {
                converterController.setBaseTicker(currency.code)
            }
        })
        viewModel.targetCurrency.observe(this, { currency: CurrencyEntity? ->
            if (currency != null) {
                converterController.setTargetTicker(currency.code)
            }
        })

        viewModel.conversionResult.observe(this, { result ->
            when (result) {
                is Resource.ResourceLoading -> converterController.showLoading()
                is Resource.ResourceSuccess -> converterController.setExchangeRate(result.data.rate)
                is Resource.ResourceError -> converterController.handleError(result.error)
            }
            // Menu labels are refreshed on every result state, including loading and error.
            updateMenuItems()
        })
    }

    private fun updateMenuItems() {
        val addBase = addBaseMenuItem ?: return
        val addTarget = addTargetMenuItem ?: return
        val addPair = addToRatesMenuItem ?: return

        // A missing currency gives an empty ticker in the labels below.
        val baseTicker = viewModel.baseCurrency.value?.code ?: ""
        val targetTicker = viewModel.targetCurrency.value?.code ?: ""

        addBase.title = getString(R.string.common_converter_add_currency_to_portfolio_format, baseTicker)

        addTarget.title = getString(R.string.common_converter_add_currency_to_portfolio_format, targetTicker)

        // The pair item is hidden when both tickers match, e.g. EUR and EUR; two missing
        // currencies both give "" and hide it too.
        addPair.isVisible = baseTicker != targetTicker
        addPair.title = getString(R.string.common_converter_add_currency_pair_to_my_rates_format, baseTicker, targetTicker)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled pick leaves both currencies as they were.
        if (resultCode != Activity.RESULT_OK) return

        // A missing extra gives null, which is then written into the chosen side.
        val result = data?.extras?.getParcelable<CurrencyEntity>("RESULT_EXTRA")

        when (requestCode) {
            REQ_CODE_CHOOSE_BASE -> {
                // Writing null clears the currency; the ticker observer skips null, so the old
                // ticker text stays on screen.
                viewModel.baseCurrency.value = result
            }
            REQ_CODE_CHOOSE_TARGET -> {
                viewModel.targetCurrency.value = result
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_converter, menu)
        addBaseMenuItem = menu.findItem(R.id.action_add_base_to_portfolio)
        addTargetMenuItem = menu.findItem(R.id.action_add_target_to_portfolio)
        addToRatesMenuItem = menu.findItem(R.id.action_add_to_rates)
        updateMenuItems()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_add_base_to_portfolio -> {
                // Nothing is added while the base currency is unset; the amount is the base
                // field's text parsed by parseDecimal.
                viewModel.baseCurrency.value?.let {
                    viewModel.addToPortfolio(
                        currency = it,
                        amount = converterController.getViews().amountBase.text.toString().parseDecimal()
                    )
                }
                // The item counts as handled even when nothing was added.
                return true
            }
            R.id.action_add_target_to_portfolio -> {
                viewModel.targetCurrency.value?.let {
                    viewModel.addToPortfolio(
                        currency = it,
                        amount = converterController.getViews().amountTarget.text.toString().parseDecimal()
                    )
                }
                return true
            }
            R.id.action_add_to_rates -> {
                val baseCode = viewModel.baseCurrency.value?.code
                val targetCode = viewModel.targetCurrency.value?.code
                // The pair is saved only when both sides have a currency; matching codes are not
                // checked here, only hidden in the menu.
                if (baseCode != null && targetCode != null) {
                    viewModel.saveCurrencyPair(baseCode, targetCode)
                }
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Both sides open the same search screen with a fresh SearchState; only the request code tells
     * onActivityResult which side to update.
     */
    internal fun chooseWallet(requestCode: Int) {
        startActivityForResult(
            ViewControllerActivity.createIntent(
                context = activity,
                viewControllerClass = SearchCurrencyViewController::class.java,
                state = SearchState()
            ),
            requestCode
        )
    }

    companion object {
        /**
         * Each request code maps to one side in onActivityResult; other codes are ignored there.
         */
        const val REQ_CODE_CHOOSE_BASE = 100
        const val REQ_CODE_CHOOSE_TARGET = 101
    }
}
