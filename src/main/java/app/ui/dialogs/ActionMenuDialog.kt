/*
 * Shows a transparent, non-dimming popup with an icon and a title, built lazily on the first show,
 * which also posts a four-second delayed dismiss; the dismiss listener cancels that post, so
 * closing early leaves no timer pending.
 */
package app.ui.dialogs

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.dalrovel.android.R
import androidx.appcompat.app.AppCompatDialog

class ActionMenuDialog(
    context: Context,
    iconRes: Int,
    titleRes: Int
) {

	/**
	 * Handler() uses the looper of the thread that constructs it, so this object must be created
	 * on a thread that has one.
	 */
	private val handler = Handler()

	private val dialog: AppCompatDialog by lazy {
		AppCompatDialog(context, 0).apply {
			setContentView(R.layout.dialog_wallet_details_menu_action)

			window?.apply {
				clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
				setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
			}

			findViewById<ImageView>(R.id.dialog_wallet_details_menu_action_icon)?.setImageResource(iconRes)
			findViewById<TextView>(R.id.dialog_wallet_details_menu_action_title)?.setText(titleRes)

			setOnDismissListener {
				handler.removeCallbacks(dismissRunnable)
			}
		}
	}

	private val dismissRunnable = Runnable {
		dialog.dismiss()
	}

	fun show() {
		dialog.show()
		handler.postDelayed(dismissRunnable, 4000)
	}
}
