/*
 * Reuses the wallet chooser list to pick a base currency. Tapping an unselected wallet asks
 * TickerViewModel to load that ticker, and the tickerData observer shows a progress dialog while
 * it loads. On error the activity handles it. On success the selection marks move to the returned
 * currency, the opener is notified with RESULT_OK and the screen goes back.
 */
package com.dalrovel.android.ui.preferences

import android.app.Activity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.currency.select.TickerViewModel
import app.model.ChooseWalletModel
import app.viewmodel.LifecycleViewModelProviders
import com.dalrovel.android.api.BaseCurrencyResponse
import com.dalrovel.android.ui.choosewallet.WalletChooserViewController
import app.data.Resource
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewController

class ChangeBaseCurrencyViewController (creationContext : ViewController.CreationContext) : WalletChooserViewController(creationContext) {

    private val viewModel = LifecycleViewModelProviders.of(this).get(TickerViewModel::class.java)

    init {
        this.showAppBarLayout(true)
        this.adapter.itemClickListener = { it: ChooseWalletModel, _: RecyclerView.ViewHolder ->
            if (!it.selected) {
                this.viewModel.loadTicker(it.ticker)
            }
        }

        this.viewModel.tickerData.observe(
            this,
            Observer {
                when(it) {
                    is Resource.ResourceLoading -> this.activity.showProgressDialog()
                    is Resource.ResourceError -> {
                        this.activity.dismissProgressDialog()
                        this.activity.handleError(it.error)
                    }
                    is Resource.ResourceSuccess -> {
                        this.activity.dismissProgressDialog()

                        for (currency: ChooseWalletModel in this.adapter.items) {
                            // Exactly the items whose ticker equals the response's currency become
                            // selected; every other item is cleared. A success payload that is not
                            // a BaseCurrencyResponse fails this cast.
                            currency.selected = currency.ticker == (it.data as BaseCurrencyResponse).currency
                        }
                        // The selection flags are changed in place on the adapter's items, so the
                        // whole list is redrawn to show them.
                        this.adapter.notifyDataSetChanged()
                        // The screen closes only after a successful change, which the opener learns of
                        // through its onActivityResult. On error it stays open for another choice.
                        this.fragment.targetFragment?.onActivityResult(this.state.requestCode ?: 0, Activity.RESULT_OK, null)
                        this.activity.screenNavigation.goBack()
                    }
                }
            }
        )
    }
}
