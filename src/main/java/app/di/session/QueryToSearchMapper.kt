/*
 * Adapts a CurrencySearcher into an RxJava Function, so a stream of query strings maps to lists of
 * matching currency pairs.
 */
package app.di.session

import app.database.entity.CurrencyEntity
import app.currency.search.CurrencySearcher
import io.reactivex.functions.Function

class QueryToSearchMapper(private val currencies: CurrencySearcher) : Function<String,
        List<Pair<CurrencyEntity, CurrencyEntity>>> {

    override fun apply(query: String): List<Pair<CurrencyEntity, CurrencyEntity>> {
        return currencies.findCurrencyPairs(query)
    }


}
