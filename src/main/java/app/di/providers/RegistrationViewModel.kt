/*
 * Checks sign-up or login input, runs the matching LoginManager flow, and reports field errors and
 * results through event sources. register posts a null error for each valid field so the view can
 * clear it. It calls the server only when both fields pass. The server's optional two-factor type
 * is paired with the credentials, so a later confirmCode call can send them again with the code.
 * In both steps the registration flag picks SignUpFunction or LoginFunction.
 */
package app.di.providers

import android.app.Application
import androidx.core.util.PatternsCompat
import app.data.Resource
import app.model.AuthData
import app.viewmodel.DisposableViewModel
import app.viewmodel.EventSource
import app.widget.LoginManager
import com.dalrovel.android.R
import com.dalrovel.android.api.TwoFactorType
import com.dalrovel.android.ui.ValidationException
import io.reactivex.Single
import io.reactivex.functions.Function
import ru.touchin.roboswag.core.utils.Optional

class RegistrationViewModel(
    val application: Application,
    val loginInteractor: LoginManager
) : DisposableViewModel() {

    val codeError = EventSource<ValidationException?>()
    val emailError = EventSource<ValidationException?>()
    val passwordError = EventSource<ValidationException?>()
    val registrationResult = EventSource<Resource<Pair<TwoFactorType?, AuthData>>>()
    val codeConfirmResult = EventSource<Resource<Pair<TwoFactorType?, AuthData>>>()

    fun register(registration: Boolean, email: String, password: String) {
        val emailMatcher = PatternsCompat.EMAIL_ADDRESS.matcher(email)

        // There are three outcomes: a matching email gives null, non-blank text such as "abc"
        // gives the format error, and a blank email gives the empty-field error.
        val emailError = if (emailMatcher.matches()) null else if (email.isNotBlank()) ValidationException(
            application.getString(R.string.global_validation_error_email_is_not_correct)
        ) else ValidationException(
            application.getString(R.string.global_validation_error_empty_field)
        )
        this.emailError.postValue(emailError)

        // Starts true for a non-blank password; the length rule below can set it to false.
        var isValidatedSuccessfully = password.isNotBlank()
        // The six-character minimum applies only when registering, and it is checked before
        // blankness. So a blank password during registration gets the length message, not the
        // empty-field one. For login, any non-blank password passes.
        val passwordError = if (registration && password.length < 6) {
            isValidatedSuccessfully = false
            ValidationException(
                application.getString(R.string.common_registration_password_validation_error)
            )
        } else if (isValidatedSuccessfully) null else ValidationException(
            application.getString(R.string.global_validation_error_empty_field)
        )
        this.passwordError.postValue(passwordError)

        // matches() runs again on the same matcher. The request goes out only when both fields are
        // valid; otherwise the view receives only the posted errors.
        if (emailMatcher.matches() && isValidatedSuccessfully) {
            // LoginFunction is a bound function reference, typed only by its result's supertype
            @Suppress("UNCHECKED_CAST")
            val signUpOrLogin = (
                if (registration) SignUpFunction(loginInteractor) else LoginFunction(loginInteractor)
            ) as (String, String, String?) -> Single<Optional<TwoFactorType>>
            // No code is sent in this first step. The email and password entered here become the
            // AuthData in the result.
            dispatchTo(
                signUpOrLogin(email, password, null)
                    .map(PairWithNewAuthData(email, password)),
                registrationResult
            )
        }
    }

    fun confirmCode(registration: Boolean, authData: AuthData, code: String) {
        // The code is checked only for blankness. A non-blank code is sent with the login and
        // password saved from the first step.
        val isValidatedSuccessfully = code.isNotBlank()
        val codeError = if (isValidatedSuccessfully) null else ValidationException(
            application.getString(R.string.global_validation_error_empty_field)
        )
        this.codeError.postValue(codeError)
        if (isValidatedSuccessfully) {
            // LoginFunction is a bound function reference, typed only by its result's supertype
            @Suppress("UNCHECKED_CAST")
            val signUpOrLogin = (
                if (registration) SignUpFunction(loginInteractor) else LoginFunction(loginInteractor)
            ) as (String, String, String?) -> Single<Optional<TwoFactorType>>
            dispatchTo(
                signUpOrLogin(authData.login, authData.password, code)
                    .map(PairWithAuthData(authData)),
                codeConfirmResult
            )
        }
    }

    /**
     * Keeps the first step's AuthData unchanged and pairs it with the two-factor type, which is
     * null when the Optional is empty.
     */
    class PairWithAuthData(private val authData: AuthData) : Function<Optional<TwoFactorType>,
            Pair<TwoFactorType?, AuthData>> {
        override fun apply(result: Optional<TwoFactorType>) = result.value.run { this to authData }
    }

    /**
     * Builds a new AuthData from the entered email and password, so the first step's result
     * carries the credentials the code step needs.
     */
    class PairWithNewAuthData(private val email: String, private val password: String) :
        Function<Optional<TwoFactorType>, Pair<TwoFactorType?, AuthData>> {
        override fun apply(result: Optional<TwoFactorType>) = result.value to AuthData(email, password)
    }
}
