/*
 * Registers an account from an email and password, showing per-field errors from the registration
 * view model and a progress dialog while the request runs. On success it opens the email
 * confirmation code screen with the auth data returned by the registration.
 */
package com.dalrovel.android.ui.registration

import android.graphics.Color
import android.view.View
import app.auth.twofactor.TwoFactorRequest
import app.di.providers.RegistrationViewModel
import app.ui.base.BaseActivity
import com.dalrovel.android.R
import com.dalrovel.android.activities.ViewControllerActivity
import com.dalrovel.android.api.TwoFactorType
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textfield.TextInputLayout
import androidx.lifecycle.Observer
import app.data.Resource
import app.util.setOnClickAction
import app.viewmodel.LifecycleViewModelProviders
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewController
import ru.touchin.roboswag.components.navigation.viewcontrollers.EmptyState

class RegistrationViewController(
    creationContext: ViewController.CreationContext
) : ViewController<BaseActivity, EmptyState>(creationContext, R.layout.view_controller_registration) {
    private lateinit var viewModel: RegistrationViewModel
    private val registerButton: View = findViewById(R.id.view_controller_registration_button_register)

    init {
        // Created before the click handler and observers below, which all use it.
        viewModel = LifecycleViewModelProviders.of(this).get(RegistrationViewModel::class.java)
        initToolbar()
        val emailTextInputLayout = findViewById<TextInputLayout>(R.id.view_controller_registration_edit_text_email)
        val passwordTextInputLayout = findViewById<TextInputLayout>(R.id.view_controller_registration_edit_text_password)
        // Fields are read when the button is pressed; a missing edit text gives an empty string,
        // and the first argument passed is always true.
        registerButton.setOnClickAction {
            val email = emailTextInputLayout.editText?.text?.toString() ?: ""
            val password = passwordTextInputLayout.editText?.text?.toString() ?: ""
            viewModel.register(true, email, password)
        }
        // A null error clears the error shown under the email field; the password observer does
        // the same for its field.
        viewModel.emailError.observe(this, Observer { error ->
            emailTextInputLayout.error = error?.message
        })
        viewModel.passwordError.observe(this, Observer { error ->
            passwordTextInputLayout.error = error?.message
        })
        viewModel.registrationResult.observe(this, Observer {
            when (it) {
                is Resource.ResourceLoading -> activity.showProgressDialog()
                is Resource.ResourceError -> {
                    activity.dismissProgressDialog()
                    // Every failure goes to the activity's error handler once the dialog is
                    // dismissed.
                    activity.handleError(it.error)
                }
                is Resource.ResourceSuccess -> {
                    activity.dismissProgressDialog()
                    // The request is built with enabled true and EMAIL, so in
                    // ConfirmCodeViewController a 107 wrong-code reply closes that activity rather
                    // than marking the field.
                    startActivity(
                        ViewControllerActivity.createIntent(
                            activity,
                            ConfirmCodeViewController::class.java,
                            TwoFactorRequest(true, TwoFactorType.EMAIL, it.data.second)
                        )
                    )
                }
            }
        })
    }

    private fun initToolbar() {
        activity.appBarController.setup(
            findViewById<AppBarLayout>(R.id.app_bar_layout),
            getString(R.string.common_registration_title),
            false,
            true,
            Color.BLACK,
            0,
            Color.WHITE,
            Color.BLACK
        )
    }
}
