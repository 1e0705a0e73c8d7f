/*
 * Shows the selected wallet's transaction history and sets up the activity's speed-dial actions
 * for exchanging, sending and refilling. Both come from a view model scoped to the parent
 * fragment. An observer on its selected-wallet LiveData swaps between the list and the empty
 * placeholder and fills the adapter after a delay. The observer then re-registers the speed-dial
 * actions. onCreateOptionsMenu re-registers them as well, and the actions read the wallet at tap
 * time.
 */
package com.dalrovel.android.ui.walletdetails

import android.os.Handler
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.ChooseWalletModel
import app.model.PaymentType
import app.payment.PaymentConfiguration
import app.di.providers.WalletManagementViewModel
import app.talvonex.CurrencyFormatter
import app.address.adapter.TransactionListAdapter
import app.exchange.view.ExchangeState
import app.logic.history.HistoryTransactionState
import app.di.config.PaymentDetailsState
import app.topup.TopUpAccountState
import app.lookup.walletdetails.WalletAction
import app.lookup.walletdetails.WalletDetailsState
import com.dalrovel.android.R
import com.dalrovel.android.activities.MainActivity
import com.dalrovel.android.api.ExtendedWallet
import com.dalrovel.android.api.TransactionStatus
import com.dalrovel.android.api.WalletType
import com.dalrovel.android.ui.exchange.converter.ExchangeViewController
import com.dalrovel.android.ui.history.transaction.HistoryTransactionViewController
import com.dalrovel.android.ui.sendpayment.PaymentDetailsViewController
import com.dalrovel.android.ui.topupaccount.TopUpAccountViewController
import com.dalrovel.android.ui.view.EmptyView
import app.viewmodel.LifecycleViewModelProviders
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewController

class TransactionsViewController(creationContext: ViewController.CreationContext) :
    ViewController<MainActivity, WalletDetailsState>(
        creationContext, R.layout.view_controller_transactions
    ) {

    /**
     * Initialised in its declaration, before the init block that attaches the adapter.
     */
    val recyclerView: RecyclerView = findViewById(R.id.view_controller_recycler_view)
    private val emptyView: EmptyView
    val adapter = TransactionListAdapter().apply {
        // Any other transaction opens its history detail by transactionId.
        itemClickListener = { transaction, _ ->
            // Do not open pending transaction
            if (transaction.status != TransactionStatus.PENDING) {
                (activity as MainActivity).screenNavigation.navigate(
                    HistoryTransactionViewController::class.java,
                    HistoryTransactionState(transaction.transactionId)
                )
            }
        }
    }

    /**
     * Scoped to the parent fragment rather than this one. The !! throws if this fragment has no
     * parent.
     */
    private val viewModel = fragment.parentFragment!!.let { parentFragment ->
        LifecycleViewModelProviders.of(parentFragment, LifecycleViewModelProviders.defaultFactory(parentFragment))
            .get(WalletManagementViewModel::class.java)
    }
    /**
     * Assigned only inside addTransactionButtons when a wallet is selected, so reading it earlier
     * throws.
     */
    lateinit var currentWallet: ExtendedWallet
    private val fabController = activity.fabController

    init {
        emptyView = findViewById<EmptyView>(R.id.view_controller_transactions_empty_view).apply {
            setButtonVisible(false)
            setTitleText(R.string.common_history_empty_placeholder_title)
            setDescriptionText(R.string.common_history_empty_placeholder_description)
        }
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(activity)
        fragment.setHasOptionsMenu(true)
        viewModel.selectedWalletLiveData.observe(this, Observer {
            // A null wallet or null history both become an empty list.
            val transaction = it?.history.orEmpty()
            // The top-up action exists only for a fiat wallet whose history is empty.
            val openTopUpAction = if (it?.type == WalletType.FIAT && transaction.isEmpty()) {
                { openTopUpAccountViewController(it.ticker) }
            } else null
            if (transaction.isEmpty()) {
                // The empty case clears the items at once, while a non-empty history is applied
                // only after the delay.
                adapter.items = emptyList()
                recyclerView.visibility = View.GONE
                emptyView.visibility = View.VISIBLE

            } else {
                adapter.headerClickListener = openTopUpAction
                // Visibility changes immediately, but the items arrive 300 ms later. An emission
                // at t=0 shows the list view at once and fills it at t=300.
                Handler().postDelayed(
                    { adapter.items = transaction },
                    300
                )
                recyclerView.visibility = View.VISIBLE
                emptyView.visibility = View.GONE
            }
            // Re-registered on every emission so the enabled flags follow the latest balance and
            // online state.
            addTransactionButtons()
        })
    }

    /**
     * Inflates nothing. It only re-registers the speed-dial actions whenever the menu is rebuilt.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        addTransactionButtons()
    }

    private fun addTransactionButtons() {
        viewModel.selectedWallet?.let {
            currentWallet = it
            // True only for an online wallet whose confirmed balance is not zero. An online wallet
            // with a zero confirmed balance gives false for both exchange and send.
            val hasCoins = currentWallet.online && !CurrencyFormatter.isZero(currentWallet.confirmed)
            fabController.setupSpeedDialAction(WalletAction.ExchangeAction(hasCoins)) {
                // Reads the wallet from the LiveData at tap time rather than from currentWallet.
                viewModel.selectedWalletLiveData.value?.let { selectedWallet ->
                    val sourceWallet = ChooseWalletModel(
                        true,
                        selectedWallet.alias,
                        selectedWallet.name,
                        selectedWallet.ticker
                    )
                    (activity as MainActivity).screenNavigation.navigate(
                        ExchangeViewController::class.java,
                        ExchangeState(sourceWallet)
                    )
                }
            }
            // Crypto wallets use the CRYPTO payment configuration and every other type uses CARD,
            // each with an empty list. The wallet's ticker is passed as the initial one.
            fabController.setupSpeedDialAction(WalletAction.SendAction(hasCoins)) {
                viewModel.selectedWalletLiveData.value?.let { selectedWallet ->
                    (activity as MainActivity).screenNavigation.navigate(
                        PaymentDetailsViewController::class.java,
                        PaymentDetailsState(
                            currentPaymentType = PaymentType(
                                if (selectedWallet.type == WalletType.CRYPTO) PaymentConfiguration.CRYPTO else PaymentConfiguration.CARD,
                                emptyList()
                            ),
                            initialTicker = selectedWallet.ticker
                        )
                    )
                }
            }
            // Gated on online alone, not on balance. Fiat wallets go to top-up, and other wallets
            // open the address list with this same state.
            fabController.setupSpeedDialAction(WalletAction.RefillAction(currentWallet.online)) {
                if (currentWallet.type == WalletType.FIAT) {
                    openTopUpAccountViewController(currentWallet.ticker)
                } else {
                    (activity as MainActivity).screenNavigation.navigate(
                        AddressesViewController::class.java,
                        state
                    )
                }
            }
        }
    }

    /**
     * Opens top-up for the given ticker with null as the second state field.
     */
    fun openTopUpAccountViewController(ticker: String) {
        (activity as MainActivity).screenNavigation.navigate(
            TopUpAccountViewController::class.java,
            TopUpAccountState(ticker, null)
        )
    }
}
