/*
 * First step of initial PIN creation. A PIN that passes the base class checks opens
 * SignInConfirmPinViewController for a result, carrying state.login and the PIN. If that screen
 * returns RESULT_CANCELED because the second entry differed, this screen vibrates and shows a
 * mismatch error so the user can try again.
 */
package com.dalrovel.android.ui.pin.create

import android.app.Activity.RESULT_CANCELED
import android.content.Intent
import app.logic.pin.state.ConfirmPinState
import com.dalrovel.android.R
import com.dalrovel.android.activities.ViewControllerActivity
import com.dalrovel.android.ui.pin.confirm.SignInConfirmPinViewController
import app.util.vibrate
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewController

class CreatePinViewController(
    creationContext: ViewController.CreationContext
) : AbstractCreatePinViewController(creationContext) {

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // RESULT_OK is not handled here, since on success the confirm screen starts the next
        // activity itself.
        if (requestCode == CONFIRM_REQUEST_CODE && resultCode == RESULT_CANCELED) {
            activity.vibrate()
            errorText.setText(R.string.common_pin_is_not_the_same_error)
        }
    }

    override fun openConfirmActivity(pin: String) {
        val intent = ViewControllerActivity.createIntent(
            activity,
            SignInConfirmPinViewController::class.java,
            ConfirmPinState(state.login, pin, "")
        )
        startActivityForResult(intent, CONFIRM_REQUEST_CODE)
    }

    companion object {
        const val CONFIRM_REQUEST_CODE = 100
    }
}
