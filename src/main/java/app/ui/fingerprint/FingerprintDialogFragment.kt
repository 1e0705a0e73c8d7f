/*
 * Shows a non-cancelable alert dialog that runs fingerprint authentication through a
 * FingerprintViewModel obtained from the target fragment, and shows each state as an icon and a
 * status text. onCreateDialog builds the AlertDialog, onCreateView inflates its content, and
 * onActivityCreated attaches that content, gets the view model, observes fingerprintState and
 * starts authentication. On success the dialog closes after one second and sends RESULT_OK to the
 * target fragment. Every dismissal cancels authentication.
 */
package app.ui.fingerprint

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import app.di.providers.FingerprintState
import app.di.providers.FingerprintState.FingerprintCancelled
import app.di.providers.FingerprintState.FingerprintError
import app.di.providers.FingerprintState.FingerprintHelp
import app.di.providers.FingerprintState.FingerprintIdle
import app.di.providers.FingerprintViewModel
import app.viewmodel.LifecycleViewModelProviders
import com.dalrovel.android.R

class FingerprintDialogFragment: AppCompatDialogFragment() {

    private lateinit var statusText: TextView
    private lateinit var iconImage: ImageView
    /**
     * Set in onActivityCreated. onDismiss reads it, so it must be set before the dialog can be
     * dismissed.
     */
    private lateinit var fingerprintViewModel: FingerprintViewModel
    private lateinit var alertDialog: AlertDialog


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment flag covers the dialog created later. The dialog is usually still null here
        // because onCreateDialog runs after onCreate, which is why the call is null-safe.
        isCancelable = false
        dialog?.setCancelable(false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The title comes from the TITLE_EXTRA argument. The setup title is used when there are no
        // arguments or the key is absent.
        return AlertDialog.Builder(requireContext()).let { builder ->
            builder.setTitle(arguments?.getInt(
                "TITLE_EXTRA",
                R.string.android_fingerprint_setup_title
            )
                ?: R.string.android_fingerprint_setup_title)
            // With a null listener, a click simply dismisses the dialog, which reaches onDismiss
            // and cancels authentication.
            builder.setNegativeButton(android.R.string.cancel, null)
            // Kept in a field so onActivityCreated can set the inflated content view on it.
            alertDialog = builder.create()
            alertDialog
        }
    }

    override fun onDismiss(dialogInterface: DialogInterface) {
        // Runs for every dismissal path: the cancel button, the success timer, or a direct
        // dismiss() call.
        fingerprintViewModel.cancelAuthentication()

        super.onDismiss(dialogInterface)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The content is returned as the fragment view and is attached to the dialog only later,
        // through setView.
        return inflater.inflate(R.layout.dialog_fingerprint_content, container, false).apply {
            iconImage = this.findViewById(R.id.fingerprint_icon)
            statusText = this.findViewById(R.id.fingerprint_status)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        alertDialog.setView(view)
        // The caller must set a target fragment before showing the dialog, or this throws.
        val fragment = targetFragment!!
        fingerprintViewModel = LifecycleViewModelProviders.of(
            fragment,
            LifecycleViewModelProviders.defaultFactory(fragment)
        )
            .get(FingerprintViewModel::class.java)
        // Tied to this dialog's lifecycle, so state updates stop reaching the views once it is
        // destroyed.
        fingerprintViewModel.fingerprintState.observe(this,
            ResultObserver(::showResultEvent))

        fingerprintViewModel.startAuthentication()
    }

    private fun showResultEvent(state: FingerprintState?) {
        // Null states are ignored, and a state matching none of the branches leaves the icon and
        // the text unchanged.
        state ?: return

        if (state is FingerprintIdle) {
            iconImage.setImageResource(R.drawable.ic_done_24dp)
            statusText.text = getString(R.string.android_fingerprint_setup_success_result)
            ImageViewCompat.setImageTintList(iconImage,
                ContextCompat.getColorStateList(requireContext(), R.color.global_emerald_color))
            // After 1000 ms the dialog is dismissed, which cancels authentication, and the target
            // receives RESULT_OK with targetRequestCode and no data Intent.
            iconImage.postDelayed({
                dismiss()
                targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, null)
            }, 1000)
        } else if (state is FingerprintCancelled) {
            iconImage.setImageResource(R.drawable.ic_priority_high_24dp)
            statusText.text = getString(R.string.android_fingerprint_setup_failure_result)
            ImageViewCompat.setImageTintList(iconImage,
                ContextCompat.getColorStateList(requireContext(), R.color.global_color_red))
        } else if (state is FingerprintError) {
            iconImage.setImageResource(R.drawable.ic_priority_high_24dp)
            statusText.text = state.text
            ImageViewCompat.setImageTintList(iconImage,
                ContextCompat.getColorStateList(requireContext(), R.color.global_color_red))
        } else if (state is FingerprintHelp) {
            iconImage.setImageResource(R.drawable.ic_priority_high_24dp)
            statusText.text = state.text
            ImageViewCompat.setImageTintList(iconImage,
                ContextCompat.getColorStateList(requireContext(), R.color.global_color_red))
        }
    }
}
