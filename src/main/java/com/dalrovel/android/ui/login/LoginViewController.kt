/*
 * Builds the login screen. It binds the email and password fields and a row of buttons, sends the
 * entered credentials to a RegistrationViewModel, and reacts to what that model publishes. Field
 * errors arrive through emailError and passwordError and are shown on the matching input layout.
 * registrationResult drives a progress dialog and, on success, opens the confirm-code screen with
 * an email two-factor request. The remaining buttons only open other screens, most of them through
 * ViewNavigationClickListener with an index.
 */
package com.dalrovel.android.ui.login

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.auth.twofactor.TwoFactorRequest
import app.data.Resource
import app.di.providers.RegistrationViewModel
import app.ui.base.BaseActivity
import com.dalrovel.android.R
import com.dalrovel.android.activities.ViewControllerActivity
import com.dalrovel.android.api.TwoFactorType
import com.dalrovel.android.ui.ValidationException
import com.dalrovel.android.ui.recovery.ForgotPasswordViewController
import com.dalrovel.android.ui.registration.ConfirmCodeViewController
import com.google.android.material.textfield.TextInputLayout
import app.util.clearFocus
import app.util.setOnClickAction
import app.viewmodel.LifecycleViewModelProviders
import ru.touchin.roboswag.components.navigation.viewcontrollers.EmptyState
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewController

internal class LoginViewController(
    creationContext: ViewController.CreationContext
) : ViewController<BaseActivity, EmptyState>(
    creationContext,
    R.layout.view_controller_login
) {

    private val loginViewModel: RegistrationViewModel =
        LifecycleViewModelProviders.of(this, LifecycleViewModelProviders.defaultFactory(this))
            .get(RegistrationViewModel::class.java)

    private val userNameTextInputLayout: TextInputLayout =
        findViewById(R.id.view_controller_login_edit_text_email)

    private val passwordTextInputLayout: TextInputLayout =
        findViewById(R.id.view_controller_login_edit_text_password)

    private val loginButton: TextView =
        findViewById(R.id.view_controller_login_button_log_in)

    private val forgotPasswordButton: TextView =
        findViewById(R.id.view_controller_login_button_forgot_password)

    private val registerButton: TextView =
        findViewById(R.id.view_controller_login_button_register)

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block must
     * stay below the findViewById fields. If it were moved above them, the listeners and observers
     * would touch views that have not been looked up yet.
     */
    init {
        setOnClickListeners()
        initializeSubscriptions()
        activity.showRootDeviceAlert()
    }

    private fun initializeSubscriptions() {
        loginViewModel.emailError.observe(this, ::onEmailInputError)
        loginViewModel.passwordError.observe(this, ::onPasswordInputError)

        // Loading shows the progress dialog. The error and success branches both dismiss it first,
        // so a finished request, failed or not, closes the dialog before anything else happens.
        loginViewModel.registrationResult.observe(this, { result ->
            when (result) {
                is Resource.ResourceLoading -> activity.showProgressDialog()
                is Resource.ResourceError -> {
                    activity.dismissProgressDialog()
                    activity.handleError(result.error)
                }
                is Resource.ResourceSuccess -> {
                    activity.dismissProgressDialog()
                    // The success data is a pair, and only its second element is used. It becomes
                    // the auth data handed to the confirm-code screen inside the two-factor
                    // request.
                    val authData = result.data.second
                    val request = TwoFactorRequest(false, TwoFactorType.EMAIL, authData)
                    startActivity(
                        ViewControllerActivity.intentFactory.createIntent(
                            activity,
                            ConfirmCodeViewController::class.java,
                            request
                        )
                    )
                }
            }
        })
    }

    /**
     * A null error clears the field's message. A non-null one shows it and also drops the
     * focus and hides the keyboard.
     */
    private fun onEmailInputError(error: ValidationException?) {
        userNameTextInputLayout.error = error?.message
        if (error != null) {
            activity.clearFocus()
        }
    }

    /**
     * Same rule as the email handler, applied to the password layout.
     */
    private fun onPasswordInputError(error: ValidationException?) {
        passwordTextInputLayout.error = error?.message
        if (error != null) {
            activity.clearFocus()
        }
    }

    /**
     * A missing edit text or null text is sent as an empty string, so the view model always
     * receives two non-null strings.
     */
    private fun login() {
        loginViewModel.register(
            false,
            userNameTextInputLayout.editText?.text?.toString() ?: "",
            passwordTextInputLayout.editText?.text?.toString() ?: ""
        )
    }

    private fun setOnClickListeners() {
        loginButton.setOnClickAction(::login)

        // Pressing Done on the keyboard in the password field runs the same login as the button.
        // Returning true marks the action handled, while false leaves any other action to default
        // handling.
        passwordTextInputLayout.editText?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                login()
                true
            } else {
                false
            }
        }

        forgotPasswordButton.setOnClickAction {
            startActivity(
                ViewControllerActivity.intentFactory.createIntent(
                    activity,
                    ForgotPasswordViewController::class.java,
                    EmptyState
                )
            )
        }

        // The integer picks the target in ViewNavigationClickListener. 0 opens registration, and 1
        // to 5 open the converter, portfolio, rates, rate dynamics and widget screens, matching
        // the buttons below.
        registerButton.setOnClickListener(ViewNavigationClickListener(0,this))

        findViewById<View>(R.id.view_controller_login_converter_button)
            .setOnClickListener(ViewNavigationClickListener(1,this))
        findViewById<View>(R.id.view_controller_login_portfolio_button)
            .setOnClickListener(ViewNavigationClickListener(2,this))
        findViewById<View>(R.id.view_controller_login_my_rates_button)
            .setOnClickListener(ViewNavigationClickListener(3,this))
        findViewById<View>(R.id.view_controller_login_my_rate_dynamics_button)
            .setOnClickListener(ViewNavigationClickListener(4,this))
        findViewById<View>(R.id.view_controller_login_widget_button)
            .setOnClickListener(ViewNavigationClickListener(5,this))
    }
}
