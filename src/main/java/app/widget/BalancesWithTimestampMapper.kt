/*
 * Pairs a balances response with a flag telling whether its news time is strictly later than a
 * stored timestamp.
 */
package app.widget

import com.dalrovel.android.api.GetBalancesResponse
import io.reactivex.functions.Function

internal class BalancesWithTimestampMapper(private val response: GetBalancesResponse) : Function<Long, Pair<GetBalancesResponse, Boolean>> {

    override fun apply(newsTimestamp: Long): Pair<GetBalancesResponse, Boolean> =
            response to (response.newsUpdated > newsTimestamp)
}
