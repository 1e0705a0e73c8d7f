package app.lookup.walletdetails

import com.dalrovel.android.ui.walletdetails.WalletDetailsViewController

class RefreshWalletAction(
    private val controller: WalletDetailsViewController
) : () -> Unit {

    override fun invoke() {
        // Always calls refresh with the flag set to true.
        controller.viewModel.refresh(true)
    }
}
