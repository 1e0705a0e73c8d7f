package app.address.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.adapter.delegate.DelegationAdapter
import app.adapter.delegate.ItemDelegate
import app.util.findView
import app.util.formatToDay
import app.util.inflateView
import com.dalrovel.android.R
import com.dalrovel.android.api.NewsItem

class NewsAdapter : DelegationAdapter<NewsItem>(diffCallback) {

    inner class NewsViewHolder(
            view: View
    ) : RecyclerView.ViewHolder(view) {

        val timeView: TextView = findView(R.id.news_list_element_time) as TextView

        val textView: TextView = findView(R.id.news_list_element_text) as TextView
    }

    init {
        addDelegate(object : ItemDelegate<NewsItem, NewsViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup): NewsViewHolder {
                val inflatedView = parent.inflateView(layoutId = R.layout.news_feed_element)

                return NewsViewHolder(inflatedView)
            }

            override fun onBindViewHolder(holder: NewsViewHolder, item: NewsItem, position: Int, offset: Int, payloads: List<Any>) {
                // The day string is lower-cased in the default locale, so the result follows the
                // device language.
                val time = item.created.formatToDay().toLowerCase()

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
     * Both checks use full equality, because b delegates to a. Two items match only when all
     * compared fields are equal.
     */
    class NewsDiffCallback : DiffUtil.ItemCallback<NewsItem>() {

        override fun a(oldItem: NewsItem, newItem: NewsItem): Boolean {
            return oldItem == newItem
        }

        override fun b(oldItem: NewsItem, newItem: NewsItem): Boolean {
            return a(oldItem, newItem)
        }
    }
}
