/*
 * Pulls just the news list out of a news response for stream mapping.
 */
package app.widget

import com.dalrovel.android.api.GetNewsResponse
import com.dalrovel.android.api.NewsItem
import io.reactivex.functions.Function

internal object NewsItemsExtractor : Function<GetNewsResponse, List<NewsItem>> {

    override fun apply(response: GetNewsResponse): List<NewsItem> = response.news
}
