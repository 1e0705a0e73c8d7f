/*
 * Shows a non-cancelable, transparent dialog at the given window gravity; the hint button is the
 * only exit in this code, and it runs the callback and then dismisses.
 */
package app.ui.dialogs

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import com.dalrovel.android.R
import androidx.appcompat.app.AppCompatDialog

class HintDialog(
    context: Context,
    layoutRes: Int,
    gravity: Int,
    onClickAction: () -> Unit
) {

	private val dialog by lazy {
		AppCompatDialog(context, 0).apply {
			setContentView(layoutRes)
			setCancelable(false)

			window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
			window?.apply {
				val layoutParams = window?.attributes
				// A gravity such as Gravity.BOTTOM pins the window to that edge instead of
				// centring it.
				layoutParams?.gravity = gravity
				setAttributes(layoutParams)
			}

			findViewById<View>(R.id.dialog_hint_button)?.setOnClickListener {
				onClickAction()
				dismiss()
			}
		}
	}

	fun show() {
		dialog.show()
	}
}
