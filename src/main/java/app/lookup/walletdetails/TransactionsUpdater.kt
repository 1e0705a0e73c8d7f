/*
 * Puts at most the first 10 transactions into the controller's adapter, then scrolls the list back
 * to position 0.
 */
package app.lookup.walletdetails

import com.dalrovel.android.api.Transaction
import com.dalrovel.android.ui.walletdetails.TransactionsViewController

class TransactionsUpdater(
    private val controller: TransactionsViewController,
    private val transactions: List<Transaction>
) : Runnable {

    override fun run() {
        controller.adapter.setItems(transactions.take(10))
        controller.recyclerView.scrollToPosition(0)
    }
}
