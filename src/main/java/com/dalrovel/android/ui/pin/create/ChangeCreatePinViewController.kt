/*
 * First step of changing a PIN. A new PIN that passes the base class checks opens
 * ChangePinConfirmStageViewController for a result, carrying state.login and the PIN. A RESULT_OK
 * from that screen finishes this one with RESULT_OK as well, ending the flow. RESULT_CANCELED
 * keeps this screen open with a mismatch error. The cancel button finishes without setting a
 * result itself.
 */
package com.dalrovel.android.ui.pin.create

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Intent
import androidx.core.view.isVisible
import app.logic.pin.state.ConfirmPinState
import com.dalrovel.android.R
import com.dalrovel.android.activities.ViewControllerActivity
import com.dalrovel.android.ui.pin.confirm.ChangePinConfirmStageViewController
import app.util.setOnClickAction
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewController

class ChangeCreatePinViewController(creationContext: ViewController.CreationContext) :
    AbstractCreatePinViewController(creationContext) {

    init {
        logoutButton.isVisible = true
        logoutButton.setText(R.string.global_word_cancel)
        logoutButton.setOnClickAction { activity.finish() }

    }

    /**
     * Other request codes and result codes pass through with no effect here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == CONFIRM_CHANGE_REQUEST_CODE) {
            when (resultCode) {
                RESULT_OK -> {
                    activity.setResult(RESULT_OK)
                    activity.finish()
                }
                // The field is already empty at this point, because the base class cleared it
                // right after opening the confirm screen.
                RESULT_CANCELED -> errorText.setText(R.string.common_pin_is_not_the_same_error)
            }
        }
    }

    override fun openConfirmActivity(pin: String) {
        val intent = ViewControllerActivity.createIntent(
            activity,
            ChangePinConfirmStageViewController::class.java,
            ConfirmPinState(state.login, pin, "")
        )
        startActivityForResult(intent, CONFIRM_CHANGE_REQUEST_CODE)
    }

    companion object {
        /**
         * This code only has to be distinct among the requests this controller starts.
         */
        const val CONFIRM_CHANGE_REQUEST_CODE = 100
    }
}
