/*
 * A Runnable that forwards a click on one address to the controller's onAddressItemClick.
 */
package app.lookup.walletdetails

import com.dalrovel.android.api.Address
import com.dalrovel.android.ui.walletdetails.AddressesViewController

class AddressClickListener(
    private val address: Address,
    private val controller: AddressesViewController
) : Runnable {

    override fun run() {
        controller.onAddressItemClick(address)
    }
}
