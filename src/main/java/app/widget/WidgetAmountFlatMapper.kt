/*
 * An Rx flatMap step that fetches tickers for the given widget preferences and pairs them with the
 * incoming amount, so that a single emission carries both values for a widget update.
 */
package app.widget

import com.dalrovel.android.api.AmountCurrency
import com.dalrovel.android.api.ShortTickerDescription
import com.dalrovel.android.api.WidgetPreferences
import io.reactivex.Single
import io.reactivex.functions.Function
import ru.touchin.roboswag.core.utils.Optional

class WidgetAmountFlatMapper(
    private val component: WidgetUpdateSource,
    private val widgetPreferences: WidgetPreferences
) : Function<Optional<AmountCurrency>, Single<Pair<Optional<AmountCurrency>, List<ShortTickerDescription>>>> {

    override fun apply(amountCurrency: Optional<AmountCurrency>): Single<Pair<Optional<AmountCurrency>, List<ShortTickerDescription>>> {
        // The repository is read from the component on each apply call, not when the mapper is
        // built.
        val widgetRepository = component.widgetRepository

        return widgetRepository.fetchTickers(widgetPreferences).map { tickers -> Pair(amountCurrency, tickers) }
    }
}
