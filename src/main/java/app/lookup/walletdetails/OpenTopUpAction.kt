/*
 * A function object that, when invoked, asks the controller to open the top-up screen for this
 * wallet's ticker.
 */
package app.lookup.walletdetails

import com.dalrovel.android.api.ExtendedWallet
import com.dalrovel.android.ui.walletdetails.TransactionsViewController

class OpenTopUpAction(
    private val controller: TransactionsViewController,
    private val wallet: ExtendedWallet
) : () -> Unit {

    override fun invoke() {
        controller.openTopUpAccountViewController(wallet.ticker)
    }
}
