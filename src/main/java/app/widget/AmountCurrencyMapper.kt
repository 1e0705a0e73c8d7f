package app.widget

import com.dalrovel.android.api.AmountCurrency
import core.data.model.MainCurrency
import io.reactivex.functions.Function

object AmountCurrencyMapper : Function<AmountCurrency, MainCurrency<AmountCurrency>> {
    /**
     * Wraps the AmountCurrency in MainCurrency as is, for use in Rx map chains.
     */
    override fun apply(it: AmountCurrency): MainCurrency<AmountCurrency> {
        return MainCurrency(it)
    }
}
