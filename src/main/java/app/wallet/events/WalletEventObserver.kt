/*
 * Reacts to each Resource emitted while a wallet's hidden flag is toggled. Loading shows the
 * activity's progress dialog. An error dismisses the dialog and hands the error to the activity.
 * Success flips the wallet's isHidden and redraws just that row.
 */
package app.wallet.events

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.address.adapter.WalletsManagementAdapter
import app.data.Resource
import com.dalrovel.android.activities.MainActivity
import com.dalrovel.android.api.Wallet
import com.dalrovel.android.ui.walletsmanagement.WalletsManagementViewController

class WalletEventObserver<T>(
    private val controller: WalletsManagementViewController,
    private val wallet: Wallet,
    private val holder: RecyclerView.ViewHolder
) : Observer<Any> {

    override fun onChanged(value: Any?) {

        val resource = value as Resource<T>

        when (resource) {
            is Resource.ResourceLoading -> (controller.activity as MainActivity).showProgressDialog()
            is Resource.ResourceError -> {
                (controller.activity as MainActivity).dismissProgressDialog()
                (controller.activity as MainActivity).handleError(resource.error)
            }
            is Resource.ResourceSuccess -> {
                // The local flag flips only after success, so a failed request leaves the row as
                // it was.
                wallet.isHidden = !wallet.isHidden
                controller.adapter.notifyItemChanged((holder as WalletsManagementAdapter.WalletViewHolder).adapterPosition)
                (controller.activity as MainActivity).dismissProgressDialog()
            }
        }
    }
}
