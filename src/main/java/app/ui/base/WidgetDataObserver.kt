/*
 * Fills in WidgetActivity's controls when a successful Resource holding WidgetPreferences arrives.
 * It builds the spinner adapter once and on every event rebinds six rate buttons, the selected
 * view, the theme ticks and the transparency seek bar.
 */
package app.ui.base

import android.view.View
import android.widget.ArrayAdapter
import androidx.lifecycle.Observer
import com.dalrovel.android.R
import com.dalrovel.android.activities.WidgetActivity
import com.dalrovel.android.api.WidgetInfo
import com.dalrovel.android.api.WidgetPreferences
import com.dalrovel.android.api.WidgetTheme
import app.data.Resource
import app.util.titleRes

class WidgetDataObserver<T>(val activity: WidgetActivity) : Observer<T> {

	override fun onChanged(event: T) {
		// Any event that is not a success is ignored, which leaves the views unchanged.
		if (event is Resource.ResourceSuccess<*>) {
			val widgetInfoValues = WidgetInfo.values()
			val widgetPreferences = event.data as WidgetPreferences
			val rateList = widgetPreferences.rates
			val selectedWidgetInfo = widgetPreferences.widgetInfo
			activity.apply {
				// The adapter is built from WidgetInfo.values() in order, so the indexOf used for
				// the spinner selection below lines up with its entries.
				if (spinner.adapter == null) {
					spinner.adapter = ArrayAdapter(this@WidgetDataObserver.activity, R.layout.item_filter_spinner_dropdown,
						widgetInfoValues.map {
							getString(titleRes(it))
						}
					)
				}
				// The rate list must hold at least six entries; indices 0 to 5 map to buttons 1 to
				// 6.
				bindRateButton(rateButton1, rateList[0])
				bindRateButton(rateButton2, rateList[1])
				bindRateButton(rateButton3, rateList[2])
				bindRateButton(rateButton4, rateList[3])
				bindRateButton(rateButton5, rateList[4])
				bindRateButton(rateButton6, rateList[5])
				spinner.setSelection(widgetInfoValues.indexOf(selectedWidgetInfo))
				selectShowOptionButton.text = getString(titleRes(selectedWidgetInfo))
				// DARK and LIGHT each show only their own tick; any other theme value hides both.
				darkBackgroundTickIcon.visibility =
					if (widgetPreferences.theme == WidgetTheme.DARK) View.VISIBLE else View.GONE
				lightBackgroundTickIcon.visibility =
					if (widgetPreferences.theme == WidgetTheme.LIGHT) View.VISIBLE else View.GONE
				// Transparency is passed straight to the seek bar as its progress; the default
				// preferences start it at 100.
				transparencySeekBar.progress = widgetPreferences.transparency
			}
		}
	}

}
