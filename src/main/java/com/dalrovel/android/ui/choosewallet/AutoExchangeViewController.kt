/*
 * Turns the wallet chooser into a picker for an auto-exchange target, sending the tapped wallet's
 * alias together with the selected wallet's alias to a view model owned by the fragment that
 * opened it. The view model's result stream then drives a progress dialog and error handling. On
 * success it reports REQUEST_CODE with RESULT_OK to that fragment before navigating back.
 */
package com.dalrovel.android.ui.choosewallet

import android.app.Activity
import app.di.providers.WalletManagementViewModel
import app.data.Resource
import app.viewmodel.LifecycleViewModelProviders
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewController

class AutoExchangeViewController(creationContext: ViewController.CreationContext) :
    WalletChooserViewController(creationContext) {

    private val viewModel: WalletManagementViewModel

    companion object {
        const val REQUEST_CODE = 421
    }

    init {
        // The view model is shared with the fragment that opened this chooser
        val targetFragment = fragment.targetFragment!!
        viewModel = LifecycleViewModelProviders.of(
            targetFragment,
            LifecycleViewModelProviders.defaultFactory(targetFragment)
        ).get(WalletManagementViewModel::class.java)
        showAppBarLayout(true)
        adapter.itemClickListener = { item, _ ->
            viewModel.selectedWalletLiveData.value?.apply {
                viewModel.updateAutoexchange(alias, item.alias, true)
            }
        }
        viewModel.autoexchangeResult.observe(this, {
            when (it) {
                is Resource.ResourceLoading -> activity.showProgressDialog()
                is Resource.ResourceError -> {
                    activity.dismissProgressDialog()
                    activity.handleError(it.error)
                }
                is Resource.ResourceSuccess -> {
                    activity.dismissProgressDialog()
                    // The opening fragment learns of success only through its own
                    // onActivityResult, keyed by REQUEST_CODE.
                    fragment.targetFragment!!.onActivityResult(REQUEST_CODE, Activity.RESULT_OK, null)
                    activity.screenNavigation.goBack()
                }
            }
        })
    }
}
