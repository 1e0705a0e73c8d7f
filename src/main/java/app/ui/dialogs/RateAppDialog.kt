/*
 * Asks for a star rating in a DialogFragment and reports it through onRatingSelected. Cancellation
 * is reported through onCancelAction, whether it comes from the cancel button or from a back press
 * or outside tap.
 */
package app.ui.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RatingBar
import com.dalrovel.android.R
import androidx.fragment.app.DialogFragment
import app.util.setOnClickAction

class RateAppDialog : DialogFragment() {

	var onRatingSelected: ((rating: Int) -> Unit)? = null

	var onCancelAction: (() -> Unit)? = null

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

		val rootView = inflater.inflate(R.layout.dialog_rate_app, container, false)

		val btnProceed = rootView.findViewById<View>(R.id.dialog_rate_app_button_proceed)
		val btnCancel = rootView.findViewById<View>(R.id.dialog_rate_app_button_cancel)
		val ratingBar = rootView.findViewById<RatingBar>(R.id.dialog_rate_app_rating_bar)

		btnProceed.setOnClickAction {
			// The float rating is truncated, so 3.5 stars reports 3.
			onRatingSelected?.invoke(ratingBar.rating.toInt())

			dismiss()
		}

		btnCancel.setOnClickAction {
			onCancelAction?.invoke()
			dismiss()
		}

		return rootView
	}

	/**
	 * Runs only for system cancels; dismiss() from the buttons does not reach here, so each path
	 * invokes onCancelAction at most once.
	 */
	override fun onCancel(dialog: DialogInterface) {
		onCancelAction?.invoke()
	}
}
