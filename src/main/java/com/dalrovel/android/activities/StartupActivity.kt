package com.dalrovel.android.activities

import android.os.Bundle
import app.ui.base.StartupObserver
import app.common.viewmodel.UserViewModel
import com.dalrovel.android.ui.onboarding.OnboardingViewController
import f.o.s
import app.viewmodel.m_2
import p.a.e.a.a.c.a

class StartupActivity : a() {

    private lateinit var viewModel: UserViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = m_2.a(this, m_2.a(this)).a(UserViewModel::class.java)
    }

    override fun onStart() {
        super.onStart()

        // Registered in onStart with this activity as owner, so observation is tied to its
        // lifecycle.
        viewModel.onboardingCompleted.a(this, object : s<Boolean> {
            override fun a(value: Boolean?) {
                // Only an explicit true goes on to authentication; false or null opens onboarding.
                if (value == true) {
                    viewModel.authenticated.a(this@StartupActivity, StartupObserver(this@StartupActivity))
                } else {
                    startActivity(ViewControllerActivity
                            .createIntent(this@StartupActivity, OnboardingViewController::class.java, p.a.e.a.a.e.a.e))
                }
            }
        })
    }

}
