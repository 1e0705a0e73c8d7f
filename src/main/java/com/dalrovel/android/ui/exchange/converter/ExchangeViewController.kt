/*
 * Hosts the currency exchange screen: it builds the converter view, binds it to ExchangeViewModel
 * and routes the user to wallet choosers, the confirmation screen or wallet management. Control
 * starts in the init block, which seeds the base wallet from state, subscribes observers and then
 * triggers loadWallets. Wallet loading drives the ViewSwitcher between loading, converter, empty
 * and error panels, while preview results feed the converter's rate and balance display. Wallet
 * choosing and checkout both look up the view model's selected base and target aliases in
 * allWallets, so they do nothing until wallets have loaded and both selections resolve.
 */
package com.dalrovel.android.ui.exchange.converter

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import com.dalrovel.android.R
import com.dalrovel.android.activities.MainActivity
import com.dalrovel.android.activities.ViewControllerActivity
import com.dalrovel.android.api.ExchangePreviewResponse
import com.dalrovel.android.api.ExtendedWallet
import com.dalrovel.android.logic.api.exceptions.ServerException
import app.database.entity.WalletEntity
import app.model.ChooseWalletModel
import com.dalrovel.android.logic.viewmodels.ExchangeViewModel
import com.dalrovel.android.ui.ValidationException
import app.exchange.confirm.ConfirmExchangeState
import com.dalrovel.android.ui.exchange.confirm.ConfirmExchangeViewController
import com.dalrovel.android.ui.view.GlobalErrorView
import com.dalrovel.android.ui.view.ViewSwitcher
import app.wallet.chooser.WalletChooserState
import com.dalrovel.android.ui.walletsmanagement.WalletsManagementViewController
import app.exchange.view.ExchangeActionHandler
import app.exchange.view.ExchangeState
import app.exchange.view.ExchangeViewController2
import com.google.android.material.appbar.AppBarLayout
import app.talvonex.parseDecimal
import app.util.drawableCoinLogoRes
import app.util.isNetworkConnected
import app.util.setOnClickAction
import ru.touchin.roboswag.components.navigation.viewcontrollers.EmptyState
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewController
import app.data.Resource
import app.viewmodel.LifecycleViewModelProviders

class ExchangeViewController(
    creationContext: ViewController.CreationContext
) : ViewController<MainActivity, ExchangeState>(
    creationContext,
    R.layout.view_controller_exchange
) {
    /**
     * The view model is obtained through this controller's lifecycle provider and is also
     * registered below as a lifecycle observer.
     */
    private val viewModel = LifecycleViewModelProviders
        .of(this, LifecycleViewModelProviders.defaultFactory(this))
        .get(ExchangeViewModel::class.java)

    /**
     * Wraps the included converter layout; the swap, action button and currency clicks are all
     * wired through this object.
     */
    private val converterController =
        ExchangeViewController2(activity, findViewById(R.id.view_controller_exchange_converter))
    private val switcher = findViewById<ViewSwitcher>(R.id.view_controller_exchange_switcher)
    private val emptyAccountsButton = findViewById<View>(R.id.global_empty_accounts_button)
    private val errorView = findViewById<GlobalErrorView>(R.id.view_controller_exchange_error)

    init {
        initToolbar()

        // The state's initial base currency is applied only when the view model has no base wallet
        // yet, so an existing selection is never overwritten.
        if (viewModel.baseWallet.value == null) {
            state.initialBaseCurrency?.let { viewModel.baseWallet.value = it }
        }

        // Observers are attached before loadWallets is called, so the loading state emitted by
        // that call is rendered.
        subscribeToViewModel()
        converterController.setSwapAction(viewModel::swapWallets)

        // ExchangeActionHandler receives amount validation, checkout navigation and preview
        // refresh as callbacks and decides which one the action button triggers.
        converterController.getViews().buttonAction.setOnClickAction(
            ExchangeActionHandler(
                converterController,
                viewModel::validateAmount,
                this::goToCheckout,
                viewModel::refreshPreview
            )
        )

        converterController.setCurrencyClickListeners(
            { chooseWallet(REQ_CODE_CHOOSE_BASE) },
            { chooseWallet(REQ_CODE_CHOOSE_TARGET) }
        )

        lifecycle.addObserver(viewModel)

        // Shown with the empty accounts panel, this button opens wallet management with an
        // EmptyState.
        emptyAccountsButton.setOnClickAction {
            activity.screenNavigation.navigate(WalletsManagementViewController::class.java, EmptyState)
        }
        // The error panel's retry simply reruns the same wallet load as the initial call below.
        errorView.setButtonAction(viewModel::loadWallets)
        viewModel.loadWallets()
    }

    /**
     * Navigates to the chooser only when allWallets has data and both the base and target aliases
     * resolve to entities; otherwise the click has no effect.
     */
    private fun chooseWallet(requestCode: Int) {
        val allWallets = viewModel.allWallets.value?.data
        val extendedWallets = viewModel.extendedWallets.value?.data
        if (allWallets != null) {
            val base = allWallets.find { it.alias == viewModel.baseWallet.value?.alias }
            if (base != null) {
                val target = allWallets.find { it.alias == viewModel.targetWallet.value?.alias }
                if (target != null) {
                    // For the base chooser the target is passed as "other", and vice versa, so the
                    // list excludes the wallet on the opposite side.
                    val chooseWallets = when (requestCode) {
                        REQ_CODE_CHOOSE_BASE -> {
                            filterUnsuitableWallets(allWallets, base, target, extendedWallets)
                        }
                        REQ_CODE_CHOOSE_TARGET -> {
                            filterUnsuitableWallets(allWallets, target, base, extendedWallets)
                        }
                        else -> null
                    }
                    if (chooseWallets != null) {
                        activity.screenNavigation.navigateForResult(
                            ExchangeWalletChooserViewController::class.java,
                            WalletChooserState(
                                getString(R.string.common_global_choose_currency),
                                chooseWallets,
                                requestCode = requestCode
                            ),
                            fragment,
                            requestCode
                        )
                    }
                }
            }
        }
    }

    /**
     * Builds the chooser list from allWallets by dropping entries whose alias belongs to a hidden
     * ExtendedWallet, entries equal to other, and non-crypto entries when other is also
     * non-crypto. Example: base USD (fiat), target BTC (crypto). Choosing base, other is BTC, so
     * EUR stays and BTC is removed. Choosing target, other is USD, so EUR and USD are removed and
     * ETH stays. The currently selected wallet is flagged true in its ChooseWalletModel.
     */
    private fun filterUnsuitableWallets(
        allWallets: List<WalletEntity>,
        selected: WalletEntity,
        other: WalletEntity,
        extendedWallets: List<ExtendedWallet>?
    ): List<ChooseWalletModel> {
        // A null extendedWallets list yields an empty set, so no wallet is treated as hidden.
        val unsuitable = (extendedWallets ?: listOf())
            .mapNotNull { wallet -> wallet.alias.takeIf { wallet.isHidden } }
            .toHashSet()
        return allWallets.filterNot { alias ->
            unsuitable.contains(alias.alias) || (!alias.isCrypto && !other.isCrypto) || alias == other
        }
            .map { ChooseWalletModel(selected == it, it.alias, it.name, it.ticker) }
    }

    private fun goToCheckout() {
        val wallets = viewModel.allWallets.value?.data
        val baseWallet = wallets?.find { it.alias == viewModel.baseWallet.value?.alias }
        val targetWallet = wallets?.find { it.alias == viewModel.targetWallet.value?.alias }
        // Checkout needs a successful preview; without a loaded rate nothing happens.
        val rate = viewModel.previewResult.value?.data?.rate

        if (baseWallet != null && targetWallet != null && rate != null) {
            val baseScale = drawableCoinLogoRes(baseWallet.ticker)
            val targetScale = drawableCoinLogoRes(targetWallet.ticker)

            // Amounts are read back from the converter's text fields rather than from the view
            // model.
            val sellAmount = converterController.getViews().amountBase.text.toString().parseDecimal()
            val buyAmount = converterController.getViews().amountTarget.text.toString().parseDecimal()

            // 100 is the request code of the exchange confirmation screen
            startActivityForResult(
                ViewControllerActivity.createIntent(
                    activity,
                    ConfirmExchangeViewController::class.java,
                    ConfirmExchangeState(
                        baseWallet,
                        targetWallet,
                        baseScale,
                        targetScale,
                        sellAmount,
                        buyAmount,
                        rate
                    )
                ),
                100
            )
        }
    }

    private fun initToolbar() {
        activity.appBarController.setup(
            findViewById<AppBarLayout>(R.id.app_bar_layout),
            getString(R.string.common_exchange_title)
        )
    }

    /**
     * A null model from the LiveData is ignored, leaving the converter's current ticker unchanged.
     */
    private fun setBaseCurrency(model: ChooseWalletModel?) {
        model?.let { converterController.setBaseTicker(it.ticker) }
    }

    private fun setTargetCurrency(model: ChooseWalletModel?) {
        model?.let { converterController.setTargetTicker(it.ticker) }
    }

    private fun showExchangePreview(value: Resource<ExchangePreviewResponse>) {
        when (value) {
            is Resource.ResourceLoading -> converterController.showLoading()
            is Resource.ResourceSuccess -> converterController.setRateAndAvailableAmount(
                value.data.rate,
                value.data.baseBalance
            )
            is Resource.ResourceError -> converterController.handleError(value.error)
        }
    }

    /**
     * Maps the wallet Resource onto the switcher panels; a successful load shows the converter
     * only when both base and target wallets are set, otherwise the empty accounts panel.
     */
    private fun showWallets(value: Resource<List<ExtendedWallet>>) {
        when (value) {
            is Resource.ResourceLoading -> switcher.show(R.id.view_controller_exchange_loading)
            is Resource.ResourceSuccess -> {
                if (viewModel.baseWallet.value != null && viewModel.targetWallet.value != null) {
                    switcher.show(R.id.view_controller_exchange_converter_container)
                } else {
                    switcher.show(R.id.global_empty_accounts)
                }
            }
            is Resource.ResourceError -> {
                val throwable = value.error
                // Server and validation errors carry their own message. Any other failure shows
                // either the network error or the general title, depending on the connection.
                when (throwable) {
                    is ServerException, is ValidationException -> {
                        errorView.setErrorMessage(throwable.message)
                    }
                    else -> {
                        // Connectivity is checked at the moment the error arrives, so an error
                        // that occurs while online gets the general title instead.
                        if (!activity.isNetworkConnected()) {
                            errorView.showNetworkError()
                        } else {
                            errorView.setErrorMessage(getString(R.string.global_error_general_title))
                        }
                    }
                }

                // The error panel is shown after its message is set, whichever branch ran.
                switcher.show(R.id.view_controller_exchange_error)
            }
        }
    }

    private fun subscribeToViewModel() {
        viewModel.baseWallet.observe(this, Observer(this::setBaseCurrency))
        viewModel.targetWallet.observe(this, Observer(this::setTargetCurrency))
        viewModel.extendedWallets.observe(this, Observer(this::showWallets))
        viewModel.previewResult.observe(this, Observer(this::showExchangePreview))

        // Validation errors bypass the converter and are passed to the activity's error handling;
        // null values are ignored.
        viewModel.validationErrors.observe(this, Observer { error ->
            error?.let { activity.handleError(it) }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 100 is the request code of the exchange confirmation screen
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // A successful confirmation resets screen navigation, leaving the exchange screen.
            activity.screenNavigation.reset()
        }
    }

    companion object {
        /**
         * These codes are passed both in WalletChooserState and as the navigation request code,
         * and select which side chooseWallet filters for.
         */
        const val REQ_CODE_CHOOSE_BASE = 100
        const val REQ_CODE_CHOOSE_TARGET = 101
    }
}
