/*
 * One page of the rate dynamics pager: it lists the rates for the period held in its state and
 * opens the ticker rate screen when a row is tapped. Its view model is fetched for the parent
 * fragment, so pages under the same parent share one RateDynamicsViewModel and its loads. Init
 * sets the retry action and the row navigation, pads the list by 16dp using the activity's display
 * metrics, and then observes ratesFor(period), so the loading view follows that period's resource.
 */
package com.dalrovel.android.ui.ratedynamics

import android.util.DisplayMetrics
import android.util.TypedValue
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseActivity
import app.address.adapter.RateDynamicsAdapter
import app.group.RateDynamicsPageState
import app.group.RateDynamicsViewModel
import app.lookup.wallet.TickersRateState
import com.dalrovel.android.R
import com.dalrovel.android.api.RateDynamics
import com.dalrovel.android.ui.tickersrate.TickersRateViewController
import com.dalrovel.android.ui.view.LoadingContentView
import app.data.Resource
import app.viewmodel.LifecycleViewModelProviders
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewController

class RateDynamicsPageViewController(creationContext: ViewController.CreationContext) : ViewController<BaseActivity, RateDynamicsPageState>(creationContext, R.layout.view_controller_rate_dynamics_page) {

    //region Properties
    private val viewModel : RateDynamicsViewModel = this@RateDynamicsPageViewController.fragment.parentFragment!!.let { parent ->
        LifecycleViewModelProviders.of(parent, LifecycleViewModelProviders.createFactory(parent)).get(RateDynamicsViewModel::class.java)
    }
    private val adapter : RateDynamicsAdapter = RateDynamicsAdapter()
    private val loadingView : LoadingContentView = findViewById(R.id.view_controller_rate_dynamics_page_loading_view)
    private val recyclerView : RecyclerView = findViewById(R.id.view_controller_recycler_view)
    //endregion

    //region Init
    init {
        // Retry reloads only this page's period, not the other pages.
        this.loadingView.setErrorButtonOnclickListener {
            this.viewModel.loadRates(this.state.period)
        }

        // The target screen receives the row's base and target as a pair, plus its change value.
        this.adapter.onItemClick = { item : RateDynamics, _ ->
            this.activity.screenNavigation.navigate(TickersRateViewController::class.java, TickersRateState(Pair(item.base, item.target), item.change))
        }

        // Display metrics may not be ready yet, so retry a few times before using them
        this.recyclerView.clipToPadding = false
        var displayMetrics : DisplayMetrics = this.activity.resources.displayMetrics
        var retryCount = 0
        // At most 5 retries of 500 ms each, so init can block for about 2.5 seconds; an interrupt
        // ends the wait early and the latest metrics are used as they are.
        while (retryCount < 5 && (displayMetrics.heightPixels <= 0 || displayMetrics.widthPixels <= 0)){
            try {
                Thread.sleep(500)
            } catch (ex : InterruptedException){
                break
            }
            displayMetrics = this.activity.resources.displayMetrics
            retryCount++
        }

        // Converts 16dp to pixels for the current density, e.g. a density of 2.0 gives 32 px;
        // toInt drops any fraction.
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, displayMetrics).toInt()
        // Because clipToPadding is off, rows scroll through this padding instead of being cut off
        // at it.
        this.recyclerView.setPadding(padding, padding, padding, padding)
        this.recyclerView.adapter = this.adapter
        this.recyclerView.layoutManager = LinearLayoutManager(this.activity)

        // Observes only this page's period, with this controller as the lifecycle owner.
        this.viewModel.ratesFor(this.state.period).observe(this, Observer {
            when (it) {
                is Resource.ResourceLoading -> this.loadingView.showLoading()
                is Resource.ResourceError -> this.loadingView.showError(it.error)
                is Resource.ResourceSuccess -> {
                    this.adapter.items = it.data
                    this.loadingView.showContent()
                }
            }
        })
    }
    //endregion
}
