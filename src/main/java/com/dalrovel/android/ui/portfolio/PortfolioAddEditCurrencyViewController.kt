package com.dalrovel.android.ui.portfolio

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import app.database.entity.CurrencyEntity
import app.talvonex.CurrencyFormatter
import app.currency.edit.EditCurrencyState
import app.search.state.SearchState
import app.ui.base.AppBarController
import app.ui.base.BaseActivity
import app.util.ViewUtils
import com.dalrovel.android.R
import com.dalrovel.android.activities.ViewControllerActivity
import com.dalrovel.android.api.Currency
import app.di.providers.WalletCurrencyViewModel
import com.dalrovel.android.ui.searchcurrency.single.SearchCurrencyViewController
import com.dalrovel.android.ui.view.CustomEditText
import com.google.android.material.appbar.AppBarLayout
import app.viewmodel.m_2
import p.a.e.a.a.e.b_2

/**
 * Adds a portfolio amount for a currency or edits an existing one; the mode comes from the state.
 */
class PortfolioAddEditCurrencyViewController(
        creationContext: b_2.a
) : b_2<BaseActivity, EditCurrencyState>(creationContext, R.layout.view_controller_portfolio_add_edit_currency) {

    val viewModel = m_2.a(this, m_2.a(this))[WalletCurrencyViewModel::class.java]
    val amount = findViewById<CustomEditText>(R.id.view_controller_portfolio_edit_currency_amount)
    val addButton = findViewById<TextView>(R.id.view_controller_portfolio_edit_currency_add_button)
    val saveButton = findViewById<TextView>(R.id.view_controller_portfolio_edit_currency_save_button)
    val deleteButton = findViewById<TextView>(R.id.view_controller_portfolio_edit_currency_delete_button)
    val tickerButton = findViewById<TextView>(R.id.view_controller_portfolio_edit_currency_ticker_button)

    init {

        initToolbar()

        ViewUtils.setupAmountInput(amount.activeEditText)

        // Add mode only when both amount and currency are absent; either one present means edit
        // mode.
        if (state.amount == null && state.getCurrency() == null) {
            activity.setTitle(R.string.common_portfolio_add_currency)
            deleteButton.visibility = View.GONE
            saveButton.visibility = View.GONE
            addButton.visibility = View.VISIBLE
        } else {
            activity.setTitle(R.string.common_portfolio_edit_currency)
            deleteButton.visibility = View.VISIBLE
            saveButton.visibility = View.VISIBLE
            addButton.visibility = View.GONE
            // Written without grouping separators, so the field holds plain numeric input.
            amount.setText(state.amount?.let { CurrencyFormatter.formatToStringWithoutGroupingSeparator(it) })

            // Seeded only when empty, so a currency already held by the view model is not
            // overwritten by the state's.
            if (viewModel.selectedCurrency.value == null) {
                viewModel.selectedCurrency.value = state.getCurrency()
            }
        }

        viewModel.selectedCurrency.observe(this, Observer { currency -> tickerButton.text = currency?.code })

        // Start search currency screen
        ViewUtils.setOnClickListener(tickerButton) {
            startActivityForResult(ViewControllerActivity.createIntent(activity, SearchCurrencyViewController::class.java, SearchState()), SEARCH_CURRENCY_REQUEST_CODE)
        }

        ViewUtils.setOnClickListener(addButton) {
            // Adding uses whichever currency the view model currently holds; nothing is saved
            // unless the amount validates.
            if (viewModel.validateAmount(amount.text)) {
                viewModel.saveAmount(ViewUtils.parseAmount(amount.text))
            }
        }

        ViewUtils.setOnClickListener(saveButton) {
            // Saving always reselects the state's currency before storing the amount; with no
            // currency in state nothing is saved.
            val currency = state.getCurrency()
            if (viewModel.validateAmount(amount.text) && currency != null) {
                viewModel.selectCurrency(currency)
                viewModel.saveAmount(ViewUtils.parseAmount(amount.text))
            }
        }

        ViewUtils.setOnClickListener(deleteButton) {
            viewModel.saveCurrency()
        }

        viewModel.validationError.observe(this, Observer { error -> amount.setErrorText(error?.message) })
        // One event type navigates away, the other passes its error to the activity; any other
        // event is ignored.
        viewModel.saveResult.observe(this, Observer { event ->
            when (event) {
                is p.a.d.a.b_2.a -> (activity as BaseActivity).screenNavigation.a()
                is p.a.d.a.b_2.b_3 -> activity.handleError(event.a_4)
            }
        })
    }

    private fun initToolbar() {
        AppBarController.setup(activity.appBarController, findViewById<AppBarLayout>(R.id.app_bar_layout), showBackButton = true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only successful results carrying a CurrencyEntity under "RESULT_EXTRA" for the search
        // request change the selection; the entity's code becomes the ticker.
        if (resultCode == Activity.RESULT_OK) {
            val selectedCurrency: CurrencyEntity? = data?.extras?.getParcelable("RESULT_EXTRA")

            if (selectedCurrency != null && requestCode == SEARCH_CURRENCY_REQUEST_CODE) {
                viewModel.selectedCurrency.value = Currency(ticker = selectedCurrency.code, name = selectedCurrency.name)
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // The keyboard opens on every start, not just the first.
        ViewUtils.showKeyboard(amount.activeEditText)
    }

    companion object {
        const val SEARCH_CURRENCY_REQUEST_CODE = 100
    }
}
