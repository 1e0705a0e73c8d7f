/*
 * Used with onErrorResumeNext in WidgetUpdateSource, and the throwable itself is ignored.
 * BalanceWidgetMapper reads this handler's hasWallet, preferences and theme, so they must be the
 * same ones as the failed refresh.
 */
package app.widget

import app.model.WidgetThemeModel
import app.model.WidgetUpdateModel
import com.dalrovel.android.api.WidgetPreferences
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * On failure builds an error model carrying the last stored update time.
 */
class WidgetUpdateErrorHandler(
        val widgetUpdateSource: WidgetUpdateSource,
		val hasWallet: Boolean,
		val preferences: WidgetPreferences,
		val theme: WidgetThemeModel
) : Function<Throwable, Single<WidgetUpdateModel>> {
	/**
	 * If reading the timestamp also fails, that error reaches the subscriber, because nothing
	 * further catches it.
	 */
	override fun apply(throwable: Throwable): Single<WidgetUpdateModel> =
		widgetUpdateSource.widgetRepository.widgetTimestampStorable
			.get()
			.map(BalanceWidgetMapper(this))
}
