/*
 * Turns conversion responses into one PortfolioItem per stored portfolio entity, in entity order.
 * Amounts are parsed from their stored strings. Each rate comes from the first response whose
 * baseCurrency equals the entity code, or is null when none matches.
 */
package app.di.providers

import app.database.entity.PortfolioEntity
import app.talvonex.parseDecimal
import com.dalrovel.android.api.ConvertCurrencyResponse
import com.dalrovel.android.api.Currency
import com.dalrovel.android.api.PortfolioItem
import io.reactivex.functions.Function

class PortfolioItemMapper(private val userPortfolio: List<PortfolioEntity>) : Function<List<ConvertCurrencyResponse>, List<PortfolioItem>> {
    override fun apply(it: List<ConvertCurrencyResponse>): List<PortfolioItem> =
        userPortfolio.map { entity ->
            PortfolioItem(Currency(entity.code, entity.name), entity.amount.parseDecimal(), it.firstOrNull { entity.code == it.baseCurrency }?.rate)
        }
}
