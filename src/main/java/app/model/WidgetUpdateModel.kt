/*
 * Holds the result of one widget refresh. WidgetModelMapper builds it with the error flag false;
 * BalanceWidgetMapper builds it with the flag true and with no amount or rates.
 */
package app.model

import com.dalrovel.android.api.AmountCurrency
import com.dalrovel.android.api.ShortTickerDescription
import com.dalrovel.android.api.WidgetPreferences
import org.joda.time.DateTime

data class WidgetUpdateModel(
	val isUserLoggedIn: Boolean,
	val preferences: WidgetPreferences,
	val amountCurrency: AmountCurrency?,
	val theme: WidgetThemeModel,
	val rates: List<ShortTickerDescription>,
	val timestamp: DateTime?,
	val updateErrorOccurred: Boolean
) {
}
