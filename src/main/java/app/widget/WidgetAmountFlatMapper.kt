package app.widget

import com.dalrovel.android.api.AmountCurrency
import com.dalrovel.android.api.ShortTickerDescription
import com.dalrovel.android.api.WidgetPreferences
import core.data.model.MainCurrency
import io.reactivex.Single
import io.reactivex.functions.Function

class WidgetAmountFlatMapper(
    private val component: WidgetUpdateSource,
    private val widgetPreferences: WidgetPreferences
) : Function<MainCurrency<AmountCurrency>, Single<Pair<MainCurrency<AmountCurrency>, List<ShortTickerDescription>>>> {

    override fun apply(amountCurrency: MainCurrency<AmountCurrency>): Single<Pair<MainCurrency<AmountCurrency>, List<ShortTickerDescription>>> {
        // The repository is read from the component on every call rather than captured at
        // construction.
        val widgetRepository = component.widgetRepository

        // Pairs the incoming currency with tickers for the enabled rates. With none enabled, the
        // pair carries an empty list.
        return widgetRepository.fetchTickers(widgetPreferences).map { tickers -> Pair(amountCurrency, tickers) }
    }
}
