package app.widget

import app.model.WidgetThemeModel
import app.model.WidgetUpdateModel
import com.dalrovel.android.api.AmountCurrency
import com.dalrovel.android.api.ShortTickerDescription
import com.dalrovel.android.api.WidgetPreferences
import io.reactivex.Single
import io.reactivex.functions.Function

class WidgetModelMapper(
	val widgetUpdateSource: WidgetUpdateSource,
	val hasWallet: Boolean,
	val preferences: WidgetPreferences,
	val theme: WidgetThemeModel
) : Function<Pair<p.a.e.b.c.a<AmountCurrency>, List<ShortTickerDescription>>, Single<WidgetUpdateModel>> {
	/**
	 * A null amount in pair.first passes through as is; updateErrorOccurred is always false here.
	 */
	override fun apply(pair: Pair<p.a.e.b.c.a<AmountCurrency>, List<ShortTickerDescription>>):
		Single<WidgetUpdateModel> {
			// the same instant is stored and shown in the widget
			val now = n.a.a.b_2()
			// The model is emitted only after the timestamp write completes; a failed write fails
			// the whole Single.
			return WidgetRepository.getWidgetTimestampStorable(widgetUpdateSource.widgetRepository)
                .a(now.e)
				.andThen(
					Single.just(
						WidgetUpdateModel(
							hasWallet,
							preferences,
							pair.first.e,
							theme,
							pair.second,
							now,
							false
						)
					)
				)
		}
}
