/*
 * Builds the widget model for a set of preferences. It chooses an amount source, passes the result
 * through WidgetAmountFlatMapper and then WidgetModelMapper, and falls back to
 * WidgetUpdateErrorHandler on any error. The wallet flag, preferences and theme are computed once
 * and given to both paths, so success and error models agree.
 */
package app.widget

import android.content.Context
import app.model.WidgetUpdateModel
import com.dalrovel.android.api.AmountCurrency
import com.dalrovel.android.api.WidgetInfo
import com.dalrovel.android.api.WidgetPreferences
import io.reactivex.Single
import io.reactivex.functions.Function
import ru.touchin.roboswag.core.utils.Optional

class WidgetUpdateSource(
        val widgetRepository: WidgetRepository,
		val context: Context
) : Function<WidgetPreferences, Single<WidgetUpdateModel>> {

	override fun apply(widgetPreferences: WidgetPreferences): Single<WidgetUpdateModel> {
		// This DAO read runs synchronously when apply is called, not on subscription.
		val userInfo = widgetRepository.userInfoDao.getUserInfo()
		// A wallet counts as present only when a user row exists with both apiKey and pin
		// non-null.
		val hasWallet = userInfo?.let { it.apiKey != null && it.pin != null } ?: false
		// Portfolio mode ignores the wallet flag. Balance mode needs a wallet. Any other case
		// emits an empty Optional, so the chain still yields a model with no amount.
		val userBalanceSource = if (widgetPreferences.getWidgetInfo() === WidgetInfo.PORTFOLIO) {
			widgetRepository.portfolioViewModel.getPortfolioTotal()
				.map(AmountCurrencyMapper)
		} else if (widgetPreferences.getWidgetInfo() === WidgetInfo.BALANCE && hasWallet) {
			widgetRepository.walletsApi.getBalances()
				.map(BalancesMapper)
		} else {
			Single.just(Optional<AmountCurrency>(null))
		}
		val theme = widgetRepository.getBackgroundStyle(context, widgetPreferences)
		return userBalanceSource
			.flatMap(WidgetAmountFlatMapper(this, widgetPreferences))
			.flatMap(WidgetModelMapper(this, hasWallet, widgetPreferences, theme))
			.onErrorResumeNext(WidgetUpdateErrorHandler(this, hasWallet, widgetPreferences, theme))
	}
}
