/*
 * Form for naming a wallet address. It either creates a new address with an optional label or
 * renames the address passed in its state. The mode comes from whether the state holds an address,
 * and it sets the title, hint, button text, which view model call is made and which extra is
 * returned. Submitting disables the button and calls the view model. The observed result either
 * hands data back to the target fragment and navigates back, or re-enables the button and reports
 * the error.
 */
package com.dalrovel.android.ui.address.edit

import android.app.Activity
import android.content.Intent
import android.view.Menu
import android.view.MenuInflater
import android.widget.EditText
import android.widget.TextView
import app.di.providers.WalletAddressViewModel
import app.data.Resource
import app.ui.address.edit.EditAddressState
import app.util.setOnClickAction
import app.util.showKeyboard
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewController
import app.viewmodel.LifecycleViewModelProviders
import com.dalrovel.android.R
import com.dalrovel.android.activities.MainActivity
import com.dalrovel.android.api.GenerateAddressResponse
import com.google.android.material.appbar.AppBarLayout
import java.util.Locale

class EditAddressViewController(creationContext: ViewController.CreationContext) :
    ViewController<MainActivity, EditAddressState>(creationContext, R.layout.view_controller_edit_address) {

    val viewModel: WalletAddressViewModel =
        LifecycleViewModelProviders.of(this, LifecycleViewModelProviders.defaultFactory(this)).get(WalletAddressViewModel::class.java)

    val editLabel: EditText = findViewById(R.id.view_controller_edit_address_edit_label)
    val actionButton: TextView = findViewById(R.id.view_controller_edit_address_button)
    /**
     * A non-null address means editing an existing one. Null means creating a new address.
     */
    val isEditMode = state.address != null

    init {
        initToolbar()
        setupViews()
        observeData()
    }

    private fun initToolbar() {
        val title = if (isEditMode) getString(R.string.common_address_address_name) else getString(R.string.common_address_new)
        activity.appBarController.setup(findViewById<AppBarLayout>(R.id.app_bar_layout), title = title)
    }

    private fun observeData() {
        // On success the result goes straight to the target fragment before navigating back.
        // A new address comes back as "EXTRA_ADDRESS", a renamed one as "label".
        viewModel.generateAddressResult.observe(this) { result ->
            when (result) {
                is Resource.ResourceLoading -> activity.showProgressDialog()
                is Resource.ResourceSuccess -> {
                    activity.dismissProgressDialog()
                    val data = result.data as GenerateAddressResponse
                    // With no target fragment the result is dropped, but the screen still
                    // navigates back. When this screen is opened from the address screen, the
                    // request code is its REQ_CODE_EDIT_LABEL.
                    fragment.targetFragment?.onActivityResult(
                        fragment.targetRequestCode,
                        Activity.RESULT_OK,
                        if (!isEditMode) Intent().putExtra("EXTRA_ADDRESS", data.address) else Intent().putExtra("label", data.label)
                    )
                    activity.screenNavigation.goBack()
                }
                is Resource.ResourceError -> {
                    // Undoes the disabling done in onSubmit so the user can retry. Success leaves
                    // the button disabled because the screen closes.
                    actionButton.isClickable = true
                    activity.dismissProgressDialog()
                    activity.handleError(result.error)
                }
            }
        }
    }

    private fun onSubmit() {
        // Blocks repeated taps from sending duplicate requests while one is pending.
        actionButton.isClickable = false
        // An empty field is sent as a null label, not an empty string.
        val label = editLabel.text.toString().ifEmpty { null }
        if (isEditMode) {
            // The let gives a non-null address for the call. In edit mode isEditMode already
            // guarantees one.
            state.address?.let {
                viewModel.addAddress(state.wallet, it, label)
            }
        } else {
            viewModel.generateAddress(state.wallet, label)
        }
    }

    private fun setupViews() {
        var hint: String = getString(R.string.common_address_name)
        if (!isEditMode) {
            val optional = getString(R.string.global_not_required)
            // Create mode marks the field as optional, for example hint "Name" and optional text
            // "Not required" give "Name (not required)".
            hint = StringBuilder().append(hint).append(" (")
                .append("${optional.lowercase(Locale.getDefault())})")
                .toString()
        }
        editLabel.hint = hint
        // A missing label starts the field empty.
        editLabel.setText(state.label ?: "")
        actionButton.text = getString(if (isEditMode) R.string.global_word_save else R.string.common_address_create_new)
        actionButton.setOnClickAction(this::onSubmit)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        activity.supportActionBar?.setHomeAsUpIndicator(R.drawable.common_close_icon_normal)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onStart() {
        super.onStart()
        // Brings up the keyboard on the label field each time the screen starts.
        editLabel.showKeyboard()
    }
}
