/*
 * Maps portfolio items to their total, computed by PortfolioViewModel.sumPortfolio and labelled
 * with the currency code given at construction.
 */
package app.di.providers

import com.dalrovel.android.api.AmountCurrency
import com.dalrovel.android.api.PortfolioItem
import io.reactivex.functions.Function

class TotalAmountMapper(private val viewModel: PortfolioViewModel, private val currencyCode: String) : Function<List<PortfolioItem>, AmountCurrency> {
    override fun apply(it: List<PortfolioItem>): AmountCurrency =
        AmountCurrency(viewModel.sumPortfolio(it), currencyCode)
}
