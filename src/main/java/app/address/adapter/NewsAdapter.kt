/*
 * Renders a news feed in a RecyclerView through one anonymous item delegate, registered when the
 * adapter is constructed. It fills each row with the item's formatted creation time, lowercased,
 * and its body text. Diffing uses the companion's callback, where two items match only when they
 * are fully equal.
 */
package app.address.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.util.findView
import app.util.formatToDay
import app.util.inflateView
import com.dalrovel.android.R
import com.dalrovel.android.api.NewsItem
import ru.touchin.adapters.DelegationListAdapter
import ru.touchin.adapters.ItemAdapterDelegate

class NewsAdapter : DelegationListAdapter<NewsItem>(diffCallback) {

    inner class NewsViewHolder(
            view: View
    ) : RecyclerView.ViewHolder(view) {

        val timeView: TextView = findView(R.id.news_list_element_time) as TextView

        val textView: TextView = findView(R.id.news_list_element_text) as TextView
    }

    init {
        // This is the only delegate this adapter registers, so it creates and binds every row.
        addDelegate(object : ItemAdapterDelegate<NewsItem, NewsViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup): NewsViewHolder {
                val inflatedView = parent.inflateView(layoutId = R.layout.news_feed_element)

                return NewsViewHolder(inflatedView)
            }

            override fun onBindViewHolder(holder: NewsViewHolder, item: NewsItem, position: Int, offset: Int, payloads: List<Any>) {
                val time = item.created.formatToDay().lowercase()

                with(holder) {
                    timeView.text = time
                    textView.text = item.body
                }
            }
        })
    }

    companion object {

        private val diffCallback = NewsDiffCallback()
    }

    /**
     * Both checks use full equality, because the contents check delegates to the items check. Two items match only when all
     * compared fields are equal.
     */
    class NewsDiffCallback : DiffUtil.ItemCallback<NewsItem>() {

        /**
         * With full equality as identity, an edited item is dispatched as a removal plus an
         * insertion, not an in-place update. areContentsTheSame is only reached for items that are
         * already equal.
         */
        override fun areItemsTheSame(oldItem: NewsItem, newItem: NewsItem): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: NewsItem, newItem: NewsItem): Boolean {
            return areItemsTheSame(oldItem, newItem)
        }
    }
}
