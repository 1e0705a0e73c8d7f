/*
 * Builds the error-state widget model from the parent handler's wallet flag, preferences and
 * theme, plus the last stored refresh timestamp.
 */
package app.widget

import app.model.WidgetUpdateModel
import io.reactivex.functions.Function
import org.joda.time.DateTime
import ru.touchin.roboswag.core.utils.Optional

class BalanceWidgetMapper(val parent: WidgetUpdateErrorHandler) : Function<Optional<Long>, WidgetUpdateModel> {
	/**
	 * The amount is null, the rates are empty and the error flag is true; an empty timestamp gives
	 * a null time, and otherwise the epoch millis become a DateTime.
	 */
	override fun apply(timestamp: Optional<Long>) = parent.run {
		WidgetUpdateModel(
			hasWallet,
			preferences,
			null,
			theme,
			emptyList(),
			timestamp.value?.let { DateTime(it) },
			true
		)
	}
}
