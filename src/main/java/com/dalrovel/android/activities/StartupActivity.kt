/*
 * Routes the user when the app starts. Each time the activity starts, it checks whether onboarding
 * is complete. If it is, authentication state is handed to StartupObserver. If not, the onboarding
 * screen opens in a ViewControllerActivity. Observers are added in onStart and removed in onStop,
 * so routing runs again whenever the activity becomes visible.
 */
package com.dalrovel.android.activities

import android.os.Bundle
import app.ui.base.StartupObserver
import app.di.providers.OnboardingViewModel
import com.dalrovel.android.ui.onboarding.OnboardingViewController
import androidx.lifecycle.Observer
import app.viewmodel.LifecycleViewModelProviders
import ru.touchin.roboswag.components.navigation.activities.BaseActivity
import ru.touchin.roboswag.components.navigation.viewcontrollers.EmptyState

class StartupActivity : BaseActivity() {

    private lateinit var viewModel: OnboardingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = LifecycleViewModelProviders.of(this).get(OnboardingViewModel::class.java)
    }

    override fun onStart() {
        super.onStart()

        viewModel.onboardingCompleted.observe(this, object : Observer<Boolean> {
            override fun onChanged(value: Boolean?) {
                // A null value counts as not completed and leads to onboarding.
                if (value == true) {
                    viewModel.isAuthenticated.observe(this@StartupActivity, StartupObserver(this@StartupActivity))
                } else {
                    startActivity(ViewControllerActivity
                            .createIntent(this@StartupActivity, OnboardingViewController::class.java, EmptyState))
                }
            }
        })
    }

    override fun onStop() {
        // Removing the observers here stops the next onStart from stacking a second observer on
        // each LiveData.
        viewModel.onboardingCompleted.removeObservers(this)
        viewModel.isAuthenticated.removeObservers(this)
        super.onStop()
    }

}
