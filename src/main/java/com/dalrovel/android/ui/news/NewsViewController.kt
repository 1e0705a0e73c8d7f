/*
 * Shows the news feed. It observes the view model's news stream and switches a LoadingContentView
 * among loading, error, empty and content states, filling a recycler adapter only when a non-empty
 * list arrives. The toolbar and views are set up in init before the observer is registered, so the
 * empty view, retry action and adapter are in place for the first result.
 */
package com.dalrovel.android.ui.news

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.di.providers.NewsViewModel
import app.address.adapter.NewsAdapter
import com.dalrovel.android.R
import com.dalrovel.android.activities.MainActivity
import com.dalrovel.android.ui.view.EmptyView
import com.dalrovel.android.ui.view.LoadingContentView
import app.data.Resource
import app.viewmodel.LifecycleViewModelProviders
import ru.touchin.roboswag.components.navigation.viewcontrollers.EmptyState
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewController

internal class NewsViewController(
    creationContext: ViewController.CreationContext
) : ViewController<MainActivity, EmptyState>(
    creationContext,
    R.layout.view_controller_news
) {

    private val loadingContentView: LoadingContentView =
        findViewById(R.id.view_controller_news_loading_view)

    private val viewModel: NewsViewModel =
        LifecycleViewModelProviders.of(this, LifecycleViewModelProviders.defaultFactory(this))
            .get(NewsViewModel::class.java)

    private val emptyFeedPlaceholder: EmptyView =
        findViewById(R.id.view_controller_news_empty_view)

    private val recycler: RecyclerView = findViewById(R.id.view_controller_news_recycler)

    private val recyclerAdapter = NewsAdapter()

    init {
        initToolbar()
        setupViews()
        viewModel.news.observe(this, Observer { result ->
            when (result) {
                is Resource.ResourceLoading -> loadingContentView.showLoading()
                is Resource.ResourceError -> loadingContentView.showError(result.error)
                is Resource.ResourceSuccess -> {
                    val newsList = result.data
                    // An empty list switches to the placeholder without calling setItems, so the
                    // adapter keeps whatever items it held before.
                    if (newsList.isEmpty()) {
                        loadingContentView.showEmpty()
                    } else {
                        recyclerAdapter.setItems(newsList)
                        loadingContentView.showContent()
                    }
                }
            }
        })
    }

    private fun initToolbar() {
        activity.appBarController.setup(
            appBarLayout = findViewById(R.id.app_bar_layout),
            title = getString(R.string.common_news_feed_title)
        )
    }

    private fun setupViews() {
        loadingContentView.setEmptyView(emptyFeedPlaceholder)
        // Retry shows loading right away, then asks the view model to load again. The new result
        // arrives through the observer registered in init.
        loadingContentView.setErrorButtonOnclickListener {
            loadingContentView.showLoading()
            viewModel.loadNews()
        }
        // The placeholder's button stays hidden, so the empty feed offers no action.
        emptyFeedPlaceholder.setButtonVisible(false)
        recycler.adapter = recyclerAdapter
    }
}
