/*
 * Shows one wallet address as text and a QR code, and lets the user copy, share, invoice against,
 * rename or delete it. The QR bitmap is built once from the screen state and reused by both the
 * image view and the share action. Renaming goes out through navigateForResult, and the new label
 * comes back through onActivityResult into state.label. onResume then redraws it from that field.
 * Deletion goes through the shared view model, and its result is observed so that a success closes
 * the screen and an error goes to the activity's handler.
 */
package com.dalrovel.android.ui.address.address

import android.app.Activity
import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.di.providers.WalletAddressViewModel
import app.qr.PaymentQrGenerator
import app.data.Resource
import app.ui.address.edit.EditAddressState
import app.ui.address.state.AddressState
import app.ui.dialogs.ActionMenuDialog
import app.ui.invoice.state.InvoiceState
import app.util.setOnClickAction
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewController
import app.viewmodel.LifecycleViewModelProviders
import com.dalrovel.android.R
import com.dalrovel.android.activities.MainActivity
import com.dalrovel.android.ui.address.edit.EditAddressViewController
import com.dalrovel.android.ui.address.invoice.InvoiceViewController
import com.google.android.material.appbar.AppBarLayout

class AddressViewController(creationContext: ViewController.CreationContext) :
    ViewController<MainActivity, AddressState>(creationContext, R.layout.view_controller_address) {

    companion object {
        /**
         * Request code that ties the rename round trip to onActivityResult here.
         */
        const val REQ_CODE_EDIT_LABEL = 100
        /**
         * The edit screen writes the new label under the literal key "label", so this constant
         * must stay equal to that key.
         */
        const val EXTRA_LABEL = "label"
    }

    /**
     * Carries the delete request started from the options menu, and its result is observed in
     * setupViews.
     */
    val viewModel: WalletAddressViewModel =
        LifecycleViewModelProviders.of(this, LifecycleViewModelProviders.defaultFactory(this)).get(WalletAddressViewModel::class.java)

    val comment: TextView = findViewById(R.id.view_controller_address_comment)
    val qrCode: ImageView = findViewById(R.id.view_controller_address_qr_code)
    val addressLayout: View = findViewById(R.id.view_controller_address_address_layout)
    val address: TextView = findViewById(R.id.view_controller_address_address)
    val label: TextView = findViewById(R.id.view_controller_address_label)
    val labelLayout: View = findViewById(R.id.view_controller_address_label_layout)
    val shareButton: View = findViewById(R.id.view_controller_address_button_share)
    val invoiceButton: View = findViewById(R.id.view_controller_address_button_invoice)

    /**
     * Built during construction, so a null result from the generator throws NullPointerException
     * and the screen is never created. The same bitmap feeds the QR view and the share intent.
     */
    val image: Bitmap = PaymentQrGenerator.buildQrCode(state.wallet, state.address, null)!!

    /**
     * Kotlin runs property initialisers and init blocks in textual order, so this block must stay
     * below the views and the bitmap that setupViews reads.
     */
    init {
        setupViews()
        addListeners()
        initToolbar()
    }

    private fun addListeners() {
        addressLayout.setOnClickAction {
            // Copies what the address view shows, which setupViews filled from state.address, and
            // then confirms the copy with a small dialog.
            val clipBoard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipBoard.setPrimaryClip(ClipData.newPlainText("address", address.text.toString()))
            ActionMenuDialog(activity, R.drawable.icon_copied, R.string.common_address_copied).show()
        }
        labelLayout.setOnClickAction(this::onLabelClick)
        invoiceButton.setOnClickAction {
            // The invoice screen opens with the keyboard on its amount field.
            activity.screenNavigation.navigate(
                InvoiceViewController::class.java,
                InvoiceState(address = state.address, walletAlias = state.wallet, isNeedToShowKeyboard = true)
            )
        }
        shareButton.setOnClickAction {
            activity.shareTextWithImage(state.address, getString(R.string.common_address_share_button), image)
        }
    }

    private fun initToolbar() {
        activity.appBarController.setup(findViewById<AppBarLayout>(R.id.app_bar_layout))
    }

    private fun onLabelClick() {
        // Passes this screen's fragment as the target. The edit screen calls back into it with
        // this request code, and that call lands in onActivityResult below.
        activity.screenNavigation.navigateForResult(
            EditAddressViewController::class.java,
            EditAddressState(
                wallet = state.wallet,
                address = state.address,
                label = state.label
            ),
            fragment,
            REQ_CODE_EDIT_LABEL
        )
    }

    private fun setLabelText(text: String?) {
        // A null or empty label shows the undefined placeholder in grey instead of a blank line.
        if (text.isNullOrEmpty()) {
            label.setText(R.string.global_word_undefined)
            label.setTextColor(getColor(R.color.global_text_color_grey))
        } else {
            label.setText(text)
            label.setTextColor(getColor(R.color.global_text_color_black))
        }
    }

    private fun setupViews() {
        // The comment view is filled only when state.comment is non-null, giving the description
        // text, a space, then the comment, for example "… rent". Otherwise the view keeps its
        // layout text.
        state.comment?.let { comment.text = getString(R.string.common_address_description) + " $it" }
        address.text = state.address
        qrCode.setImageBitmap(image)

        // Success means the address was deleted, so the screen leaves. Loading and other states
        // are ignored here.
        viewModel.deleteAddressResult.observe(this) { result ->
            when (result) {
                is Resource.ResourceSuccess -> activity.screenNavigation.goBack()
                is Resource.ResourceError -> activity.handleError(result.error)
                else -> {}
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // A cancelled edit or some other request code leaves the label alone. A result without the
        // extra sets the label to null, which shows as undefined.
        if (requestCode == REQ_CODE_EDIT_LABEL && resultCode == Activity.RESULT_OK) {
            state.label = intent?.extras?.getString(EXTRA_LABEL)
        }
        super.onActivityResult(requestCode, resultCode, intent)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Swaps the up arrow for a close icon while this screen is shown.
        activity.supportActionBar?.setHomeAsUpIndicator(R.drawable.common_close_icon_normal)
        inflater.inflate(R.menu.menu_address, menu)
    }

    /**
     * Returns true for the delete item so the selection counts as handled. Other items fall
     * through to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == R.id.delete) {
            val dialog = AlertDialog.Builder(activity)
                .setMessage(R.string.common_address_delete_dialog_description)
                .setTitle(R.string.common_address_delete_dialog_title)
                .setPositiveButton(R.string.global_word_delete) { _, _ -> viewModel.deleteAddress(state.address) }
                .setNegativeButton(R.string.global_word_cancel, EmptyDialogClickListener)
                .create()
            // The dialog's buttons can only be fetched once it is shown, so the red colour for the
            // delete button is applied in the show listener.
            dialog.setOnShowListener {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(activity, R.color.global_color_red))
            }
            dialog.show()
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    override fun onResume() {
        super.onResume()
        // Redraws from state on each resume, so a label written by onActivityResult appears once
        // the screen is back in front.
        setLabelText(state.label)
    }
}
