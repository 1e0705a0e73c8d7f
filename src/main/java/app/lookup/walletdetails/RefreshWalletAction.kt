package app.lookup.walletdetails

import com.dalrovel.android.ui.walletdetails.WalletDetailsViewController

class RefreshWalletAction(
    private val controller: WalletDetailsViewController
) : () -> Unit {

    override fun invoke() {
        // Stores the hint as shown, so it is not shown again.
        controller.viewModel.setMainButtonHintShown(true)
    }
}
