/*
 * Shows a wallet's addresses in a list and lets the user open one or generate a new one. At
 * construction it asks the view model to select the wallet named in the state, then rebuilds the
 * adapter on every emission of the wallet LiveData. Tapping the generate row opens the edit screen
 * for a result. A successful result stores the returned address in the state. The next wallet
 * emission that contains that address clears it and opens its detail screen after a short delay.
 */
package com.dalrovel.android.ui.walletdetails

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.providers.WalletSelectViewModel
import app.address.adapter.AddressesAdapter
import app.ui.address.state.AddressState
import app.ui.address.edit.EditAddressState
import app.lookup.walletdetails.WalletDetailsState
import com.dalrovel.android.R
import com.dalrovel.android.activities.MainActivity
import com.dalrovel.android.api.Address
import com.dalrovel.android.ui.address.address.AddressViewController
import com.dalrovel.android.ui.address.edit.EditAddressViewController
import com.dalrovel.android.ui.view.EmptyView
import app.viewmodel.LifecycleViewModelProviders
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewController

class AddressesViewController(creationContext: ViewController.CreationContext) :
    ViewController<MainActivity, WalletDetailsState>(
        creationContext, R.layout.view_controller_addresses
    ) {

    /**
     * The view model is obtained with this controller as its owner, so the wallet selection
     * belongs to this screen.
     */
    private val viewModel = LifecycleViewModelProviders.of(this, LifecycleViewModelProviders.defaultFactory(this))
        .get(WalletSelectViewModel::class.java)
    private val adapter: AddressesAdapter
    private val recyclerView: RecyclerView
    private val emptyView: EmptyView

    private val descriptionFormatString =
        getString(R.string.common_account_no_addresses_description_format)

    init {

        adapter = AddressesAdapter().apply {
            // Dispatches on the view-holder type rather than the item type, so the item is cast to
            // Address only for address rows.
            itemClickListener = { item, viewHolder ->
                when (viewHolder) {
                    is AddressesAdapter.AddButtonViewHolder -> {
                        onGenerateAddressItemClick()
                    }
                    is AddressesAdapter.AddressViewHolder -> {
                        onAddressItemClick(item as Address)
                    }
                }
            }
        }
        recyclerView = findViewById(R.id.view_controller_recycler_view)
        emptyView = findViewById<EmptyView>(R.id.view_controller_addresses_empty_view).apply {
            setTitleText(R.string.common_account_no_addresses_title)
            setButtonVisible(false)
        }

        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(activity)
        // Lets the fragment take part in the options menu, which each wallet emission rebuilds
        // through invalidateOptionsMenu.
        fragment.setHasOptionsMenu(true)
        initToolbar()

        with(state) {
            viewModel.selectWallet(currentWalletName, currentWalletTicker)
        }

        viewModel.wallet.observe(this, Observer { walletResource ->
            val wallet = walletResource.data
            (activity as MainActivity).title = wallet?.name

            // Copies the addresses into a list of Any so the add-button marker can sit beside
            // them. A wallet with no data gives an empty list.
            val addresses = walletResource.data?.addresses.orEmpty().toMutableList<Any>()
            // The generate row is appended only while there are fewer than MAX_ADDRESS_COUNT
            // addresses: 9 addresses give 10 rows, 10 give 10 rows with no button.
            if (addresses.size < MAX_ADDRESS_COUNT) {
                addresses.add(AddressesAdapter.AddButtonItem)
            }
            adapter.setItems(addresses)
            adapter.notifyDataSetChanged()

            if (addresses.isNotEmpty()) {
                val newAddressViewItem =
                    walletResource.data?.addresses.orEmpty()
                        .firstOrNull { it.address == state.newAddress }
                // Clearing newAddress before posting makes later emissions of the same wallet skip
                // the automatic navigation.
                if (newAddressViewItem != null) {
                    state.newAddress = null
                    recyclerView.postDelayed(
                        { onAddressItemClick(newAddressViewItem) },
                        NAVIGATION_DELAY_MILLIS
                    )
                }
                // Each emission scrolls back to the top, whatever the user had scrolled to.
                recyclerView.scrollToPosition(0)
                recyclerView.visibility = View.VISIBLE
                emptyView.visibility = View.GONE
            } else {
                emptyView.setDescriptionText(
                    String.format(descriptionFormatString, wallet?.name)
                )
                recyclerView.visibility = View.GONE
                emptyView.visibility = View.VISIBLE
            }

            activity.invalidateOptionsMenu()
        })
    }

    private fun initToolbar() {
        activity.appBarController.setup(findViewById(R.id.app_bar_layout), state.currentWalletName)
    }

    /**
     * Reads the wallet from the LiveData's current value and does nothing while no data has
     * arrived. The detail state combines the wallet alias with the address's own fields.
     */
    fun onAddressItemClick(address: Address) {
        viewModel.wallet.value?.data?.also { wallet ->
            (activity as MainActivity).screenNavigation.navigate(
                AddressViewController::class.java,
                AddressState(wallet.alias, address.address, address.comment, address.label)
            )
        }
    }

    /**
     * The fragment is passed as the result target so the outcome comes back through
     * onActivityResult with REQUEST_CODE_NEW_ADDRESS.
     */
    private fun onGenerateAddressItemClick() {
        viewModel.wallet.value?.data?.also { wallet ->
            (activity as MainActivity).screenNavigation.navigateForResult(
                EditAddressViewController::class.java,
                EditAddressState(wallet.alias, null, null),
                fragment,
                REQUEST_CODE_NEW_ADDRESS
            )
        }
    }

    /**
     * Only a RESULT_OK reply to the new-address request is used. Missing extras leave newAddress
     * null, so no automatic navigation follows.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_NEW_ADDRESS && resultCode == Activity.RESULT_OK) {
            state.newAddress = data?.extras?.getString(EXTRA_ADDRESS)
        }
    }

    companion object {
        const val EXTRA_ADDRESS = "EXTRA_ADDRESS"
        const val MAX_ADDRESS_COUNT = 10
        const val NAVIGATION_DELAY_MILLIS = 500L
        const val REQUEST_CODE_NEW_ADDRESS = 100
    }
}
