/*
 * Verification step of the change-PIN flow. A progress dialog stays up until the user info arrives
 * and supplies the login. A correct PIN then opens the create-PIN screen for that login. This
 * screen closes itself once that screen reports success. Here the base's logout button becomes a
 * cancel that closes the activity, and fingerprint entry is hidden.
 */
package com.dalrovel.android.ui.pin.verify

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import app.pin.create.CreatePinState
import app.util.setOnClickAction
import com.dalrovel.android.R
import com.dalrovel.android.activities.ViewControllerActivity
import com.dalrovel.android.ui.login.LoginViewController
import com.dalrovel.android.ui.pin.create.ChangeCreatePinViewController
import ru.touchin.roboswag.components.navigation.viewcontrollers.EmptyState
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewController

class ChangeVerifyPinViewController(
        creationContext: ViewController.CreationContext
) : AbstractVerifyPinViewController(creationContext) {

    /**
     * Stays null until userInfoText emits; while it is null, onPinValid clears the PIN but opens
     * nothing.
     */
    var login: String? = null

    init {
        // The only dismissal is in the userInfoText observer below.
        activity.showProgressDialog()
        logoutButton.setText(R.string.global_word_cancel)
        logoutButton.setOnClickAction {
            activity.finish()
        }
        fingerprintButton.visibility = View.GONE

        userViewModel.pinAttempts.observe(this, Observer(::showVerifyPinProgress))
        userViewModel.isAuthenticated.observe(this, Observer {
            // Compared with false so a null value does not redirect to login.
            if (it == false) {
                startActivity(ViewControllerActivity.createIntent(activity, LoginViewController::class.java, EmptyState, true))
            }
        })
        userViewModel.userInfoText.observe(this, Observer {
            activity.dismissProgressDialog()
            login = it?.value
        })
    }

    companion object {
        /**
         * Matched in onActivityResult to recognise the create-PIN screen's result.
         */
        const val PIN_UPDATE_REQUEST_CODE = 100
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other result, such as a cancel, leaves this screen open for another attempt.
        if (requestCode == PIN_UPDATE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            activity.finish()
        }
    }

    override fun onPinValid() {
        // Clears the entered digits so the field is empty if the user comes back here.
        setPin("")

        login?.let {
            // The new PIN is created for the known login, starting from an empty string.
            startActivityForResult(ViewControllerActivity.createIntent(activity, ChangeCreatePinViewController::class.java, CreatePinState(it, "")), PIN_UPDATE_REQUEST_CODE)
        }
    }
}
