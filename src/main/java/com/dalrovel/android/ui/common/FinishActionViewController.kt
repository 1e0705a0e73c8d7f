/*
 * Shows a full-screen outcome page built from FinishActionState. A FinishAction.TypeAction state
 * gets the green done look and reports the action type to an onboarding view model, which may ask
 * for a rate-app dialog. Any other state gets the error look and, when tryAgain is set, a visible
 * try-again button and a restyled close button. Both buttons end the hosting activity with a
 * result code, RESULT_CODE_TRY_AGAIN or RESULT_OK, for whatever started it.
 */
package com.dalrovel.android.ui.common

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.ui.base.BaseActivity
import app.di.providers.OnboardingViewModel
import app.wallet.finish.FinishAction
import app.wallet.finish.FinishActionState
import com.dalrovel.android.R
import app.viewmodel.LifecycleViewModelProviders
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewController

class FinishActionViewController(creationContext: CreationContext) :
    ViewController<BaseActivity, FinishActionState>(
        creationContext,
        R.layout.view_controller_finish_action
    ) {

    companion object {
        const val REQUEST_CODE = 124
        /**
         * Set as the activity result when the user taps try-again; it is a value other than
         * RESULT_OK.
         */
        const val RESULT_CODE_TRY_AGAIN = 426
    }

    /**
     * Scoped to this controller, so it is not shared with the screen that opened this page.
     */
    private val userViewModel: OnboardingViewModel =
        LifecycleViewModelProviders.of(this, LifecycleViewModelProviders.defaultFactory(this))
            .get(OnboardingViewModel::class.java)

    private val rootView: View = findViewById(R.id.view_controller_finish_action_root)
    private val iconView: ImageView = findViewById(R.id.view_controller_finish_action_icon)
    private val titleView: TextView = findViewById(R.id.view_controller_finish_action_title)
    private val descriptionView: AppCompatTextView = findViewById(R.id.view_controller_finish_action_description)
    private val closeButton: TextView = findViewById(R.id.view_controller_finish_action_close_button)
    private val tryAgainButton: View = findViewById(R.id.view_controller_finish_action_try_again_button)

    init {
        activity.appBarController.applyFullscreenLayout()
        // Only a TypeAction state counts as success; every other FinishAction takes the error
        // branch below.
        if (state.state is FinishAction.TypeAction) {
            rootView.setBackgroundColor(ContextCompat.getColor(activity, R.color.global_green_color))
            iconView.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.common_finish_action_done_icon_normal))
            initAppRateAction()
        } else {
            rootView.setBackgroundColor(
                ContextCompat.getColor(
                    activity,
                    R.color.common_finish_action_error_background_color
                )
            )
            iconView.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.common_finish_action_error_icon_normal))
            // Try-again can only appear on the error branch; when it does, the close button
            // switches to a bordered style with blue text.
            if (state.tryAgain) {
                closeButton.setBackgroundResource(R.drawable.global_rounded_border_button_selector)
                closeButton.setTextColor(getColor(R.color.global_blue_color))
                tryAgainButton.isVisible = true
            }

        }
        // Title and description come from the state in both branches.
        titleView.text = state.title
        descriptionView.text = state.description

        tryAgainButton.setOnClickListener {
            activity.setResult(RESULT_CODE_TRY_AGAIN)
            activity.finish()
        }
        closeButton.setOnClickListener {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }

    private fun initAppRateAction() {
        // Only called from the TypeAction branch of init, so this cast holds there.
        val action = state.state as FinishAction.TypeAction

        userViewModel.onActionPerformed(action.type)

        // Shows the dialog each time the flag is emitted as true while this controller is
        // observing.
        userViewModel.rateAppDialogVisible.observe(this, { isRateAppDialogNeedToShow: Boolean ->
            if (isRateAppDialogNeedToShow) {
                // Falls back to an empty string when userInfoText or its wrapped value is null.
                activity.showRateAppDialog(userViewModel.userInfoText.value?.value ?: "")
            }
        })
    }

}
