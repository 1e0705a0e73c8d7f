package app.widget

import com.dalrovel.android.api.AmountCurrency
import com.dalrovel.android.api.GetBalancesResponse
import core.data.model.MainCurrency
import io.reactivex.functions.Function

object BalancesMapper : Function<GetBalancesResponse, MainCurrency<AmountCurrency>> {
    override fun apply(it: GetBalancesResponse): MainCurrency<AmountCurrency> {
        // Keeps only the response's baseCurrency; the rest of the balances data is dropped.
        return MainCurrency(it.baseCurrency)
    }
}
