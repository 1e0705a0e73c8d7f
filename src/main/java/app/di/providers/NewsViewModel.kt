/*
 * Fetches the news list and publishes it in news.
 */
package app.di.providers

import androidx.lifecycle.MutableLiveData
import app.data.Resource
import app.viewmodel.DisposableViewModel
import app.widget.NewsRepository
import com.dalrovel.android.api.NewsItem

public class NewsViewModel(newsRepository: NewsRepository) : DisposableViewModel() {
   public final val newsRepository: NewsRepository
   public final val news: MutableLiveData<Resource<List<NewsItem>>>

   init {
      this.newsRepository = newsRepository;
      this.news = MutableLiveData();
      // Loading starts at construction, so observers get data without an explicit call, and
      // loadNews can be called again to refresh.
      this.loadNews();
   }

   public fun loadNews() {
      // Only the response's news list is kept before dispatch.
      val newsSingle = this.newsRepository.newsApi.getNews().map { it.news };
      dispatchTo(newsSingle, this.news);
   }
}
