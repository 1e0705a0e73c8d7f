package app.ui.base

import android.view.View
import android.widget.ArrayAdapter
import androidx.lifecycle.Observer
import com.dalrovel.android.R
import com.dalrovel.android.activities.WidgetActivity
import com.dalrovel.android.api.WidgetInfo
import com.dalrovel.android.api.WidgetPreferences
import com.dalrovel.android.api.WidgetTheme
import f.y.w

class WidgetDataObserver<T>(val activity: WidgetActivity) : Observer<T> {

	override fun onChanged(event: T) {
		if (event is p.a.d.a.a.d<*>) {
			val widgetInfoValues = WidgetInfo.values()
			val widgetPreferences = event.b_4 as WidgetPreferences
			val rateList = widgetPreferences.rates
			val selectedWidgetInfo = widgetPreferences.widgetInfo
			activity.apply {
				// The adapter is built only once, from WidgetInfo.values() in declaration order.
				// Later events reuse it, and the indexOf lookup below depends on that same order.
				if (spinner.adapter == null) {
					spinner.adapter = ArrayAdapter(this@WidgetDataObserver.activity, R.layout.item_filter_spinner_dropdown,
						widgetInfoValues.map {
							getString(w.a(it))
						}
					)
				}
				// The rates list must hold at least six entries, or this throws
				// IndexOutOfBoundsException. Entries past the sixth are ignored.
				bindRateButton(rateButton1, rateList[0])
				bindRateButton(rateButton2, rateList[1])
				bindRateButton(rateButton3, rateList[2])
				bindRateButton(rateButton4, rateList[3])
				bindRateButton(rateButton5, rateList[4])
				bindRateButton(rateButton6, rateList[5])
				spinner.setSelection(widgetInfoValues.indexOf(selectedWidgetInfo))
				selectShowOptionButton.text = getString(w.a(selectedWidgetInfo))
				darkBackgroundTickIcon.visibility =
					if (widgetPreferences.widgetTheme == WidgetTheme.DARK) View.VISIBLE else View.GONE
				lightBackgroundTickIcon.visibility =
					if (widgetPreferences.widgetTheme == WidgetTheme.LIGHT) View.VISIBLE else View.GONE
				transparencySeekBar.progress = w.a(widgetPreferences, 0, 1)
			}
		}
	}

}
