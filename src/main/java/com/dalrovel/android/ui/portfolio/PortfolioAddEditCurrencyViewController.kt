/*
 * Add or edit screen for one portfolio currency amount. The mode comes from the state: when both
 * amount and selectedCurrency are null it adds, otherwise it edits with the values prefilled. The
 * ticker is picked on a search screen whose result is written into the view model's
 * selectedCurrency, and that LiveData drives the ticker text. Add and save check the typed amount
 * before saving through the view model. Delete calls saveCurrency. The view model reports back
 * through validationError, shown on the amount field, and saveResult, which navigates back or
 * shows the error.
 */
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
import app.ui.base.BaseActivity
import app.talvonex.parseDecimal
import app.util.setOnClickAction
import app.util.setupAmountInput
import app.util.showKeyboard
import app.data.PinEvent
import com.dalrovel.android.R
import com.dalrovel.android.activities.ViewControllerActivity
import com.dalrovel.android.api.Currency
import app.di.providers.WalletCurrencyViewModel
import com.dalrovel.android.ui.searchcurrency.single.SearchCurrencyViewController
import com.dalrovel.android.ui.view.CustomEditText
import com.google.android.material.appbar.AppBarLayout
import app.viewmodel.LifecycleViewModelProviders
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewController

class PortfolioAddEditCurrencyViewController(
        creationContext: ViewController.CreationContext
) : ViewController<BaseActivity, EditCurrencyState>(creationContext, R.layout.view_controller_portfolio_add_edit_currency) {

    /**
     * Obtained for this controller with the default factory; later steps read and write its
     * LiveData.
     */
    val viewModel = LifecycleViewModelProviders.of(this, LifecycleViewModelProviders.defaultFactory(this))[WalletCurrencyViewModel::class.java]
    /**
     * A custom field; input setup and keyboard focus go to its inner activeEditText.
     */
    val amount = findViewById<CustomEditText>(R.id.view_controller_portfolio_edit_currency_amount)
    val addButton = findViewById<TextView>(R.id.view_controller_portfolio_edit_currency_add_button)
    val saveButton = findViewById<TextView>(R.id.view_controller_portfolio_edit_currency_save_button)
    val deleteButton = findViewById<TextView>(R.id.view_controller_portfolio_edit_currency_delete_button)
    val tickerButton = findViewById<TextView>(R.id.view_controller_portfolio_edit_currency_ticker_button)

    init {

        initToolbar()

        amount.activeEditText.setupAmountInput()

        // Add mode needs both values null; if either one is present, for example an amount with no
        // currency, the screen opens in edit mode.
        if (state.amount == null && state.selectedCurrency == null) {
            activity.setTitle(R.string.common_portfolio_add_currency)
            deleteButton.visibility = View.GONE
            saveButton.visibility = View.GONE
            addButton.visibility = View.VISIBLE
        } else {
            activity.setTitle(R.string.common_portfolio_edit_currency)
            deleteButton.visibility = View.VISIBLE
            saveButton.visibility = View.VISIBLE
            addButton.visibility = View.GONE
            // The prefilled amount has no grouping separators; a null amount sets null text.
            amount.setText(state.amount?.let { CurrencyFormatter.formatToStringWithoutGroupingSeparator(it) })

            // Only seeds the view model when it holds no selection, so a currency it already has
            // is kept and not replaced by the state's.
            if (viewModel.selectedCurrency.value == null) {
                viewModel.selectedCurrency.value = state.selectedCurrency
            }
        }

        // The ticker text mirrors the selection; a null currency clears it.
        viewModel.selectedCurrency.observe(this, Observer { currency -> tickerButton.text = currency?.code })

        // Start search currency screen
        tickerButton.setOnClickAction {
            // The chosen currency comes back through onActivityResult under this request code.
            startActivityForResult(ViewControllerActivity.createIntent(activity, SearchCurrencyViewController::class.java, SearchState()), SEARCH_CURRENCY_REQUEST_CODE)
        }

        addButton.setOnClickAction {
            // The text is validated before it is parsed; a rejected amount is reported through
            // validationError.
            if (viewModel.validateAmount(amount.getText())) {
                viewModel.saveAmount(amount.getText().parseDecimal())
            }
        }

        saveButton.setOnClickAction {
            // Saving in edit mode selects the state's currency, not the view model's; if the state
            // has none, nothing is saved.
            val currency = state.selectedCurrency
            if (viewModel.validateAmount(amount.getText()) && currency != null) {
                viewModel.selectCurrency(currency)
                viewModel.saveAmount(amount.getText().parseDecimal())
            }
        }

        deleteButton.setOnClickAction {
            // Delete calls saveCurrency without reading the amount field.
            viewModel.saveCurrency()
        }

        viewModel.validationError.observe(this, Observer { error -> amount.setErrorText(error?.message) })
        // Success navigates back, Error goes to the activity's error handling, and any other event
        // is ignored.
        viewModel.saveResult.observe(this, Observer { event ->
            when (event) {
                is PinEvent.Success -> (activity as BaseActivity).screenNavigation.navigateBack()
                is PinEvent.Error -> activity.handleError(event.error)
                else -> Unit
            }
        })
    }

    private fun initToolbar() {
        // Sets up the toolbar layout with a back button.
        activity.appBarController.setup(findViewById<AppBarLayout>(R.id.app_bar_layout), showBackButton = true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            // The search screen returns a CurrencyEntity parcelable under "RESULT_EXTRA"; missing
            // data gives null.
            val selectedCurrency: CurrencyEntity? = data?.extras?.getParcelable("RESULT_EXTRA")

            // A null entity or another request code is ignored. Otherwise the entity's code and
            // name become the new selection, which updates the ticker text.
            if (selectedCurrency != null && requestCode == SEARCH_CURRENCY_REQUEST_CODE) {
                viewModel.selectedCurrency.value = Currency(selectedCurrency.code, selectedCurrency.name)
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so the keyboard reopens on the amount field when the screen comes
        // back.
        amount.activeEditText.showKeyboard()
    }

    companion object {
        /**
         * Used only between tickerButton and onActivityResult in this controller.
         */
        const val SEARCH_CURRENCY_REQUEST_CODE = 100
    }
}
