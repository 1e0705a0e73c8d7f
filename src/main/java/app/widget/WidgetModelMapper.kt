/*
 * Turns a fetched amount and rate list into a successful widget model, but only after it has
 * stored the refresh time. The first element of the pair is an optional amount, which becomes null
 * when empty; the second is the ticker list.
 */
package app.widget

import app.model.WidgetThemeModel
import app.model.WidgetUpdateModel
import com.dalrovel.android.api.AmountCurrency
import com.dalrovel.android.api.ShortTickerDescription
import com.dalrovel.android.api.WidgetPreferences
import io.reactivex.Single
import io.reactivex.functions.Function
import org.joda.time.DateTime
import ru.touchin.roboswag.core.utils.Optional

class WidgetModelMapper(
	val widgetUpdateSource: WidgetUpdateSource,
	val hasWallet: Boolean,
	val preferences: WidgetPreferences,
	val theme: WidgetThemeModel
) : Function<Pair<Optional<AmountCurrency>, List<ShortTickerDescription>>, Single<WidgetUpdateModel>> {
	override fun apply(pair: Pair<Optional<AmountCurrency>, List<ShortTickerDescription>>):
		Single<WidgetUpdateModel> {
			// the same instant is stored and shown in the widget
			val now = DateTime()
			// The timestamp write must complete before the model is emitted. If the write fails,
			// the Single errors, and WidgetUpdateSource's onErrorResumeNext switches to the error
			// model.
			return widgetUpdateSource.widgetRepository.widgetTimestampStorable
                .set(now.millis)
				.andThen(
					Single.just(
						WidgetUpdateModel(
							hasWallet,
							preferences,
							pair.first.value,
							theme,
							pair.second,
							now,
							false
						)
					)
				)
		}
}
