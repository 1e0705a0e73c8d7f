package com.dalrovel.android.ui.pin.confirm

import androidx.lifecycle.Observer
import app.di.providers.FingerprintViewModel
import com.dalrovel.android.activities.MainActivity
import com.dalrovel.android.activities.ViewControllerActivity
import com.dalrovel.android.ui.fingerprint.ConnectFingerprintViewController
import app.viewmodel.m_2
import p.a.e.a.a.e.a
import p.a.e.a.a.e.b_2
import ru.touchin.lifecycle.event.Event

class SignInConfirmPinViewController(
    creationContext: b_2.a
) : AbstractConfirmPinViewController(creationContext) {

    private val fingerprintViewModel: FingerprintViewModel =
        m_2.a(this, m_2.a(this)).get(FingerprintViewModel::class.java)

    init {
        userViewModel.loginState.observe(this, Observer(this::showSavePinProgress))
    }

    override fun showSavePinProgress(loginState: Event) {
        // Only Event.a moves on; other login events are ignored.
        if (loginState == Event.a) {
            // Fingerprint setup is offered first when fingerprintViewModel reports it available;
            // otherwise go straight to the main screen. This screen is not finished here.
            val nextIntent = if (fingerprintViewModel.isFingerprintAvailable())
                ViewControllerActivity.createIntent(
                    activity,
                    ConnectFingerprintViewController::class.java,
                    a.e,
                    true
                )
            else
                MainActivity.createIntent(activity, true)

            startActivity(nextIntent)
        }
    }
}
