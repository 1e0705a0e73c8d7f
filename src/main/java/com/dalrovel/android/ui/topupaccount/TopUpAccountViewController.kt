/*
 * Shows a screen for topping up an account in the state's currency. It loads the deposit options
 * for that ticker, fills a spinner with their titles, and updates the amount hint, fee and comment
 * when an option is picked. The continue button stores the picked title in the state, validates
 * the typed amount and asks the view model for a payment URL. Observers on the fees and buy URL
 * resources switch between loading, empty, error and content views, and once a URL arrives they
 * open the web screen with the amount, ticker and URL. The init block registers its listeners and
 * observers before it starts the first fee load.
 */
package com.dalrovel.android.ui.topupaccount

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.lifecycle.Observer
import app.di.providers.TopUpViewModel
import app.talvonex.formatToString
import app.topup.TickerAmountUrl
import app.topup.TopUpAccountState
import com.dalrovel.android.R
import com.dalrovel.android.activities.MainActivity
import com.dalrovel.android.ui.view.EmptyView
import com.dalrovel.android.ui.view.LoadingContentView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textfield.TextInputLayout
import app.util.setupAmountInput
import app.data.Resource
import app.viewmodel.LifecycleViewModelProviders
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewController

class TopUpAccountViewController(viewControllerCreationContext: ViewController.CreationContext) :
    ViewController<MainActivity, TopUpAccountState>(
        viewControllerCreationContext,
        R.layout.view_controller_top_up_account
    ) {

    /**
     * Holds the fee list, the chosen option, validation errors and the buy URL that this
     * controller observes and drives.
     */
    val viewModel =
        LifecycleViewModelProviders
            .of(this)
            .get(TopUpViewModel::class.java)

    val emptyView = findViewById<EmptyView>(R.id.view_controller_top_up_account_empty_view)
    val loadingView =
        findViewById<LoadingContentView>(R.id.view_controller_top_up_account_loading_view)
    val spinner = findViewById<Spinner>(R.id.view_controller_top_up_account_spinner)
    val actionCommentView =
        findViewById<TextView>(R.id.view_controller_top_up_account_action_comment)
    val amountTitle = findViewById<TextView>(R.id.view_controller_top_up_account_amount_title)
    val amountTextInputLayout =
        findViewById<TextInputLayout>(R.id.view_controller_top_up_account_amount_input_layout)
    val amountEditText =
        findViewById<EditText>(R.id.view_controller_top_up_account_amount_edit_text)
    val feeValue = findViewById<TextView>(R.id.view_controller_top_up_account_fee_value)
    val continueButton =
        findViewById<View>(R.id.view_controller_top_up_account_continue_button)

    init {
        amountEditText.setupAmountInput()
        initToolbar()

        // Links the empty view to the loading view, because the fees observer calls showEmpty when
        // the fee list comes back empty.
        loadingView.setEmptyView(emptyView)
        // A retry after a load error repeats the same fee request for the state's ticker.
        loadingView.setErrorButtonOnclickListener {
            viewModel.loadFees(state.currencyTicker)
        }

        // Both texts take only the ticker as a format argument, so they are set once and do not
        // change with the selected option.
        emptyView.setTitleText(
            String.format(getString(R.string.common_buy_empty_placeholder_title), state.currencyTicker))
        amountTitle.text =
            String.format(getString(R.string.common_buy_sum), state.currencyTicker)

        continueButton.setOnClickListener {
            // The selected title is saved into the state before validation, so it is kept even
            // when the amount is rejected. The fees observer uses it later to restore the spinner.
            state.selectedDepositOption = spinner.selectedItem as? String
            val amount = amountEditText.text.toString()
            // Only a valid amount starts the URL request. Rejection messages reach the input
            // layout through the validationError observer set up below.
            if (viewModel.validateAmount(amount)) {
                viewModel.requestBuyUrl(amount)
            }
        }

        spinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // The spinner position is used directly as an index into the fee list, because
                    // the adapter's titles are built from that list in the same order.
                    changeTopUpMode(position)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    // do nothing
                }
            }

        configureSubscriptions()

        viewModel.loadFees(state.currencyTicker)
        viewModel.validationError.observe(this, Observer {
            amountTextInputLayout.error = it?.message
        })
    }

    /**
     * Does nothing while fees are not loaded or dataOrNull gives null. Otherwise it publishes the
     * chosen model to topUpModel and refreshes the hint, fee and comment.
     */
    private fun changeTopUpMode(position: Int) {
        viewModel.fees.value
            ?.dataOrNull()
            ?.get(position)
            ?.let { topUpModel ->
                viewModel.topUpModel.value = topUpModel
                val minAmount = topUpModel.minAmount
                // With a maximum, the hint shows a range: a minimum of 10 and a maximum of 500
                // fill both placeholders. Without a maximum, only the minimum is shown.
                val hint =
                    topUpModel.maxAmount?.let { maxAmount ->
                        String.format(getString(R.string.common_buy_enter_sum), minAmount, maxAmount)
                    } ?: String.format(getString(R.string.common_payment_details_crypto_amount_hint, minAmount))
                amountEditText.hint = hint
                // The fee is followed by a literal percent sign, so a fee whose formatToString
                // gives "1.5" is shown as "1.5%".
                feeValue.text = String.format("%s%%", topUpModel.fee.formatToString())
                actionCommentView.text = topUpModel.comment
            }
    }

    private fun configureSubscriptions() {
        viewModel.fees
            .observe(
                this,
                Observer {
                    when (it) {
                        is Resource.ResourceLoading -> loadingView.showLoading()
                        is Resource.ResourceError -> loadingView.showError(it.error)
                        is Resource.ResourceSuccess -> {
                            // An empty list shows the empty view instead of a spinner with no
                            // items.
                            if (it.data.isEmpty()) {
                                loadingView.showEmpty()
                            } else {
                                // Titles come from each model's configuration resource in list
                                // order, which keeps spinner positions equal to fee list indices.
                                val titles = it.data.map { topUpModel ->
                                    getString(topUpModel.configuration.titleRes)
                                }
                                val adapter = ArrayAdapter(activity, R.layout.item_filter_spinner, titles)
                                adapter.setDropDownViewResource(R.layout.item_filter_spinner_dropdown)
                                spinner.adapter = adapter
                                // Restores an option picked before an earlier continue press by
                                // matching its title against the newly built title list.
                                val selectedDepositOption = state.selectedDepositOption
                                if (selectedDepositOption != null) {
                                    spinner.setSelection(titles.indexOf(selectedDepositOption))
                                }
                                loadingView.showContent()
                            }
                        }
                    }
                }
            )

        viewModel.buyUrl
            .observe(
                this,
                Observer {
                    when (it) {
                        is Resource.ResourceLoading -> {
                            // A progress dialog covers the URL request, and both outcomes below
                            // dismiss it.
                            activity.showProgressDialog()
                        }
                        is Resource.ResourceError -> {
                            activity.dismissProgressDialog()
                            activity.run { handleError(it.error) }
                        }
                        is Resource.ResourceSuccess -> {
                            activity.dismissProgressDialog()
                            // The amount text is read from the field at navigation time and
                            // passed, with the ticker and the received URL, as the web screen's
                            // state.
                            activity.screenNavigation.navigate(
                                TopUpWebViewController::class.java,
                                TickerAmountUrl(
                                    amountEditText.text,
                                    state.currencyTicker,
                                    it.data
                                )
                            )
                        }
                    }
                }
            )
    }

    /**
     * Sets up the app bar in this layout with the account refill title.
     */
    private fun initToolbar() {
        activity.appBarController.setup(
            findViewById<AppBarLayout>(R.id.app_bar_layout),
            getString(R.string.common_account_refill)
        )
    }
}
