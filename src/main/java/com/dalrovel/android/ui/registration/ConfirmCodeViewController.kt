/*
 * Collects a confirmation or two-factor code for the request held in state, sends it to the
 * registration view model, and reacts to the result. The button and the keyboard Done action both
 * call submit. The view model then reports field errors through codeError and the request's
 * progress through codeConfirmResult, which drives a progress dialog. On success the next screen
 * depends on the returned type: another code screen for a further factor, otherwise PIN creation.
 * The toolbar title, description text and icon are chosen from the state's two-factor type.
 */
package com.dalrovel.android.ui.registration

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.auth.twofactor.TwoFactorRequest
import app.di.providers.RegistrationViewModel
import app.pin.create.CreatePinState
import app.ui.base.BaseActivity
import com.dalrovel.android.R
import com.dalrovel.android.activities.ViewControllerActivity
import com.dalrovel.android.api.TwoFactorType
import com.dalrovel.android.logic.api.exceptions.ServerException
import com.dalrovel.android.ui.pin.create.CreatePinViewController
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textfield.TextInputLayout
import androidx.lifecycle.Observer
import app.data.Resource
import app.util.setOnClickAction
import app.util.showKeyboard
import app.viewmodel.LifecycleViewModelProviders
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewController

class ConfirmCodeViewController(creationContext: ViewController.CreationContext) :
    ViewController<BaseActivity, TwoFactorRequest>(
        creationContext,
        R.layout.view_controller_confirmation_code
    ) {
    private lateinit var viewModel: RegistrationViewModel
    private val codeEditText: TextInputLayout =
        findViewById(R.id.activity_registration_edit_text_email)

    init {
        // Assigned first in init because the observers and submit below use it; the view model is
        // scoped to this controller.
        viewModel = LifecycleViewModelProviders.of(this).get(RegistrationViewModel::class.java)
        initToolbar()
        setDescriptionAndIcon()
        findViewById<View>(R.id.activity_registration_button_register).setOnClickAction {
            submit()
        }
        // Done on the soft keyboard submits like the button and returns true to consume the
        // action; any other action returns false and is not consumed.
        codeEditText.editText?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submit()
                true
            } else {
                false
            }
        }
        // A null error clears the field's error text.
        viewModel.codeError.observe(this, Observer { error ->
            codeEditText.error = error?.message
        })
        viewModel.codeConfirmResult.observe(this, Observer {
            when (it) {
                is Resource.ResourceLoading -> activity.showProgressDialog()
                is Resource.ResourceError -> {
                    activity.dismissProgressDialog()
                    val error = it.error
                    // Only server errors with a handled code are treated here; everything else,
                    // and any case below that does not return, falls through to handleError.
                    if (error is ServerException) {
                        when (error.code) {
                            // Code 100 closes the whole activity without showing an error.
                            100 -> {
                                activity.finish()
                                return@Observer
                            }
                            // 107: wrong confirmation code
                            107 -> {
                                // With enabled set and EMAIL type the activity closes; with
                                // enabled unset the wrong-code text is shown under the field;
                                // enabled with another type falls through to handleError.
                                if (state.enabled && state.type == TwoFactorType.EMAIL) {
                                    activity.finish()
                                    return@Observer
                                } else if (!state.enabled) {
                                    codeEditText.error =
                                        getString(R.string.common_confirmation_code_wrong_error)
                                    return@Observer
                                }
                            }
                        }
                    }
                    activity.handleError(error)
                }
                is Resource.ResourceSuccess -> {
                    activity.dismissProgressDialog()
                    // The result pair holds the next two-factor type first and its auth data
                    // second.
                    val typeAuthDataPair = it.data
                    val type = typeAuthDataPair.first
                    val authData = typeAuthDataPair.second
                    // For example a returned SMS type opens another ConfirmCodeViewController
                    // carrying the same enabled flag and the newly returned auth data, while any
                    // type outside CODE, SMS and TELEGRAM opens PIN creation for the login of the
                    // original request.
                    val intent: Intent = when (type) {
                        TwoFactorType.CODE, TwoFactorType.SMS, TwoFactorType.TELEGRAM -> {
                            ViewControllerActivity.createIntent(
                                activity,
                                ConfirmCodeViewController::class.java,
                                TwoFactorRequest(state.enabled, type, authData)
                            )
                        }
                        else -> ViewControllerActivity.createIntent(
                            activity,
                            CreatePinViewController::class.java,
                            CreatePinState(state.authData.login),
                            true
                        )
                    }
                    startActivity(intent)
                }
            }
        })
    }

    private fun initToolbar() {
        activity.appBarController.setup(
            findViewById<AppBarLayout>(R.id.app_bar_layout),
            getString(
                when (state.type) {
                    TwoFactorType.EMAIL -> R.string.common_confirmation_code_title
                    else -> R.string.common_2fa_code_title
                }
            ),
            false,
            true,
            Color.BLACK,
            0,
            Color.WHITE,
            Color.BLACK
        )
    }

    private fun setDescriptionAndIcon() {
        val description = findViewById<TextView>(R.id.view_controller_confirmation_code_description)
        // Each listed type sets its own left-hand icon and returns the matching description string
        // id.
        val resId = when (state.type) {
            TwoFactorType.EMAIL -> {
                description.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.common_confirmation_code_email_icon_normal,
                    0,
                    0,
                    0
                )
                R.string.common_confirmation_code_description
            }
            TwoFactorType.SMS -> {
                description.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.common_confirmation_code_sms_icon_normal,
                    0,
                    0,
                    0
                )
                R.string.common_2fa_code_from_sms_description
            }
            TwoFactorType.CODE -> {
                description.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.common_confirmation_code_google_icon_normal,
                    0,
                    0,
                    0
                )
                R.string.common_2fa_code_from_google_description
            }
            TwoFactorType.TELEGRAM -> {
                description.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.common_confirmation_code_telegram_icon_normal,
                    0,
                    0,
                    0
                )
                R.string.common_2fa_code_from_telegram_description
            }
            else -> 0
        }
        description.text = getString(resId)
    }

    private fun submit() {
        viewModel.confirmCode(
            state.enabled,
            state.authData,
            codeEditText.editText?.text?.toString() ?: ""
        )
    }

    override fun onStart() {
        super.onStart()
        // Opens the keyboard on the code field each time the controller starts.
        codeEditText.editText?.showKeyboard()
    }
}
