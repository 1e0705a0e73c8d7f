/*
 * Builds an AlertDialog from an inflated layout and shows it as soon as the object is constructed;
 * bind then fills in the title, message and two buttons. Each button runs its optional action and,
 * when cancelable is true, dismisses the dialog afterwards.
 */
package app.ui.dialogs

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import com.dalrovel.android.R
import app.util.setOnClickAction
import app.util.setTextOrGone

class CustomAlertDialog(
    context: Context,
    private val title: String?,
    private val message: String? = null,
    private val positiveTitle: String,
    private val positiveAction: (() -> Unit)? = null,
    private val negativeTitle: String? = null,
    private val negativeAction: (() -> Unit)? = null,
    private val layoutRes: Int = R.layout.dialog_alert,
    private val cancelable: Boolean = true,
    dialogCancelable: Boolean = true
) {

	/**
	 * show() both creates and displays the dialog, so the lazy value is a dialog that is already
	 * visible.
	 */
	val dialog by lazy {
		AlertDialog.Builder(context)
		    .setCancelable(dialogCancelable)
		    .setView(LayoutInflater.from(context).inflate(layoutRes, null))
		    .show()
	}

	// Looking up the views here already builds and shows the dialog
	private val titleView = dialog.findViewById<TextView>(R.id.dialog_alert_title)

	private val messageView = dialog.findViewById<TextView>(R.id.dialog_alert_message)

	private val positiveButton = dialog.findViewById<TextView>(R.id.dialog_alert_positive_button)

	private val negativeButton = dialog.findViewById<TextView>(R.id.dialog_alert_negative_button)

	/**
	 * Returns the same dialog instance that construction already displayed, now with its texts and
	 * click handlers set.
	 */
	fun bind(): AlertDialog {
		titleView.setTextOrGone(title)
		messageView.setTextOrGone(message)
		positiveButton.setTextOrGone(positiveTitle)
		positiveButton.setOnClickAction {
			if (positiveAction != null) {
				positiveAction()
			}

			// cancelable governs only dismissal by these buttons; dialogCancelable separately
			// governs cancelling by back press.
			if (cancelable) {
				dialog.dismiss()
			}
		}
		negativeButton.setTextOrGone(negativeTitle)
		negativeButton.setOnClickAction {
			if (negativeAction != null) {
				negativeAction()
			}

			if (cancelable) {
				dialog.dismiss()
			}
		}

		return dialog
	}
}
