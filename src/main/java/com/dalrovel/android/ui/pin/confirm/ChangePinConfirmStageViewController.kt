/*
 * Confirm step for changing a PIN. It closes with RESULT_OK once login reports PinEvent.Success,
 * and its cancel button also closes with RESULT_OK.
 */
package com.dalrovel.android.ui.pin.confirm

import android.app.Activity
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.dalrovel.android.R
import app.data.PinEvent
import app.util.setOnClickAction
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewController

class ChangePinConfirmStageViewController(creationContext: ViewController.CreationContext) :
    AbstractConfirmPinViewController(creationContext) {

    init {
        userViewModel.loginState.observe(this, Observer(this::showSavePinProgress))

        logoutButton.isVisible = true
        logoutButton.setText(R.string.global_word_cancel)
        // Because ChangeCreatePinViewController finishes on RESULT_OK, cancelling here ends the
        // whole change flow.
        logoutButton.setOnClickAction(::exit)
    }

    private fun exit() {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    override fun showSavePinProgress(loginState: PinEvent) {
        if (loginState == PinEvent.Success)
            exit()
    }

}
