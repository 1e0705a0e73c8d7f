package app.ui.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RatingBar
import com.dalrovel.android.R
import f.k.a.c_2
import f.y.w

class RateAppDialog : c_2() {

	var onRatingSelected: ((rating: Int) -> Unit)? = null

	var onCancelAction: (() -> Unit)? = null

	override fun a(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		i0?.requestWindowFeature(Window.FEATURE_NO_TITLE)

		val rootView = inflater.inflate(R.layout.dialog_rate_app, container, false)

		val btnProceed = rootView.findViewById<View>(R.id.dialog_rate_app_button_proceed)
		val btnCancel = rootView.findViewById<View>(R.id.dialog_rate_app_button_cancel)
		val ratingBar = rootView.findViewById<RatingBar>(R.id.dialog_rate_app_rating_bar)

		w.a(btnProceed) {
			// RatingBar.rating is a float; toInt truncates, so 3.5 stars reports 3.
			onRatingSelected?.invoke(ratingBar.rating.toInt())

			a(false, false)
		}

		w.a(btnCancel) {
			onCancelAction?.invoke()
			a(false, false)
		}

		return rootView
	}

	/**
	 * onCancelAction runs here as well as from the cancel button, so it may fire without that
	 * button being tapped.
	 */
	override fun onCancel(dialog: DialogInterface) {
		onCancelAction?.invoke()
	}
}
