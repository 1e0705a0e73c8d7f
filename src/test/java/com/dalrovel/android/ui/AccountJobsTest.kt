/*
 * Walks the account screens as a user would under Robolectric, against one ExchangeServer shared
 * by every test through class-level setup. Screens are not launched automatically here: each step
 * takes the next recorded intent from the application's shadow with next, launches it with open,
 * and then drives views through the click, type and pin helpers, which idle the main looper.
 * Outcomes are checked in the stored user row (read on an io thread), in the server's reply to a
 * balance request made with the user's key, and in error texts and dialogs. PinRequestObserver is
 * unregistered after every test, because MainActivity registers it.
 */
package com.dalrovel.android.ui

import android.app.Activity
import app.lookup.awaitOnMainLooper
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.fingerprint.FingerprintManager
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import app.auth.twofactor.TwoFactorRequest
import app.model.AuthData
import app.pin.create.CreatePinState
import app.util.encrypt
import com.dalrovel.android.DalrovelApp
import com.dalrovel.android.R
import com.dalrovel.android.activities.MainActivity
import com.dalrovel.android.activities.PinCodeActivity
import com.dalrovel.android.activities.StartupActivity
import com.dalrovel.android.activities.ViewControllerActivity
import com.dalrovel.android.api.TwoFactorType
import com.dalrovel.android.ui.fingerprint.ConnectFingerprintViewController
import com.dalrovel.android.ui.login.LoginViewController
import com.dalrovel.android.ui.pin.PinRequestObserver
import com.dalrovel.android.ui.pin.confirm.ChangePinConfirmStageViewController
import com.dalrovel.android.ui.pin.confirm.SignInConfirmPinViewController
import com.dalrovel.android.ui.pin.create.ChangeCreatePinViewController
import com.dalrovel.android.ui.pin.create.CreatePinViewController
import com.dalrovel.android.ui.pin.verify.ChangeVerifyPinViewController
import com.dalrovel.android.ui.recovery.ForgotPasswordViewController
import com.dalrovel.android.ui.registration.ConfirmCodeViewController
import com.dalrovel.android.ui.registration.RegistrationViewController
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowFingerprintManager
import ru.touchin.roboswag.components.navigation.viewcontrollers.EmptyState
import server.ExchangeServer

/** The account jobs (sign up, log in, codes, PIN, fingerprint, log out), from the login screen that StartupActivity opens, against the local server. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    companion object {
        /**
         * Started once for the class, and its URL is put in the system property before any test
         * runs.
         */
        private val server = ExchangeServer(0)

        @JvmStatic @BeforeClass
        fun startServer() {
            server.start()
            System.setProperty("dalrovel.api.url", server.url())
        }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    private val app = RuntimeEnvironment.getApplication() as DalrovelApp
    /**
     * The buttons are indexed by digit value, so pin maps a character such as '7' to digits['7' -
     * '0'], which is pin_code_7_button.
     */
    private val digits = intArrayOf(R.id.pin_code_0_button, R.id.pin_code_1_button, R.id.pin_code_2_button,
            R.id.pin_code_3_button, R.id.pin_code_4_button, R.id.pin_code_5_button, R.id.pin_code_6_button,
            R.id.pin_code_7_button, R.id.pin_code_8_button, R.id.pin_code_9_button)

    @After
    fun tearDown() = PinRequestObserver.unregister()

    private fun <T : Any> await(value: () -> T?): T = awaitOnMainLooper(value)

    /**
     * The DAO call runs on the io scheduler and blocks for the result. listOfNotNull turns a
     * missing user into an empty list, because an RxJava Single cannot emit null, and firstOrNull
     * turns that back into null.
     */
    private fun userInfo() = Single.fromCallable { listOfNotNull(app.database.rateDao().getUserInfo()) }
            .subscribeOn(Schedulers.io()).blockingGet().firstOrNull()

    /** The next screen opened for the target class, skipping what screens left over from earlier steps opened. */
    private fun next(target: Class<*>): Intent = await {
        // Drains the started-activity queue until an intent matches by activity class or by the
        // class in its VIEW_CONTROLLER extra. Intents passed over are dropped, and await keeps
        // retrying while nothing matches.
        generateSequence { shadowOf(app).nextStartedActivity }
                .firstOrNull { it.component!!.className == target.name || it.getSerializableExtra("VIEW_CONTROLLER") == target }
    }

    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent): Activity =
            Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    private fun Activity.click(id: Int) {
        // A second of looper time runs the tasks the previous step posted with a delay before the
        // click; the idle after the click runs what the click posted.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Sets the text on the EditText inside the TextInputLayout, which triggers any text listeners
     * on it.
     */
    private fun Activity.type(id: Int, text: String) = findViewById<TextInputLayout>(id).editText!!.setText(text)

    /**
     * Null when the layout shows no error.
     */
    private fun Activity.error(id: Int) = findViewById<TextInputLayout>(id).error?.toString()

    /**
     * For "1357" this clicks buttons 1, 3, 5 and 7 in turn, with click's looper idling around each
     * press.
     */
    private fun Activity.pin(pin: String) = pin.forEach { click(digits[it - '0']) }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * An empty error text counts as none, so await keeps polling until the screen shows a message.
     */
    private fun Activity.awaitError() = await { text(R.id.view_controller_pin_code_error).ifEmpty { null } }

    private fun dialogText(id: Int) = await { ShadowAlertDialog.getLatestAlertDialog() }.findViewById<TextView>(id).text.toString()

    private fun loginScreen(): Activity {
        // Writes the onboarding flag synchronously with commit before StartupActivity is built, so
        // that the next screen is the login one.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("onboarding_completed", true).commit()
        Robolectric.buildActivity(StartupActivity::class.java).setup()
        return open(next(LoginViewController::class.java))
    }

    private fun enrolFingerprint() {
        // Declares the system feature, detected hardware and one enrolled fingerprint, so the app
        // sees a usable sensor.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true)
        fingerprint().apply {
            setIsHardwareDetected(true)
            setDefaultFingerprints(1)
        }
    }

    /**
     * The shadow of the framework FingerprintManager; its scan results are triggered by hand in
     * the tests.
     */
    private fun fingerprint() = Shadow.extract<ShadowFingerprintManager>(app.getSystemService(FingerprintManager::class.java))

    /** Registers through the screens, confirms the e-mailed code, creates the PIN; the screen opened then. */
    private fun register(email: String, then: Class<*> = MainActivity::class.java, pin: String = "1357"): Intent {
        // Registration starts from the login screen's register button. The default then of
        // MainActivity holds when no fingerprint is enrolled, and the fingerprint test passes the
        // connect screen instead.
        loginScreen().click(R.id.view_controller_login_button_register)
        val registration = open(next(RegistrationViewController::class.java))
        registration.type(R.id.view_controller_registration_edit_text_email, email)
        registration.type(R.id.view_controller_registration_edit_text_password, "secret7")
        registration.click(R.id.view_controller_registration_button_register)
        val code = open(next(ConfirmCodeViewController::class.java))
        // The code screen reuses the registration edit-text and button ids; the value is the last
        // code the server issued for the address.
        code.type(R.id.activity_registration_edit_text_email, server.lastCode(email))
        code.click(R.id.activity_registration_button_register)
        open(next(CreatePinViewController::class.java)).pin(pin)
        open(next(SignInConfirmPinViewController::class.java)).pin(pin)
        return next(then)
    }

    /**
     * Opens the lock screen directly, without waiting for the process to return from the
     * background.
     */
    private fun lockScreen() = open(PinCodeActivity.createIntent(app))

    /** The main shell's preferences tab. */
    private fun preferences(main: Intent) = open(main).apply { click(R.id.fragment_main_navigation_preferences) }

    /** Confirms the log-out dialog; then the key is gone from the server and the user from the database. */
    private fun confirmLogOut(key: String) {
        await { ShadowAlertDialog.getLatestAlertDialog() }.findViewById<View>(R.id.dialog_alert_positive_button).performClick()
        // Waits until the stored user row is gone; takeIf turns false into null, so await keeps
        // polling.
        await { (userInfo() == null).takeIf { it } }
        assertFalse(serverKnowsKey(key))
    }

    /**
     * Posts the key to the balances endpoint and reports it as known unless the reply contains
     * error_code 100. responseCode is read first so that the request is sent before the error
     * stream is taken.
     */
    private fun serverKnowsKey(key: String) = (URL(server.url() + "app/v1/getbalances").openConnection() as HttpURLConnection).run {
        doOutput = true
        outputStream.use { it.write("api_key=$key".toByteArray()) }
        responseCode
        // The \b stops longer codes that start with 100 from matching.
        !Regex("\"error_code\":\\s*100\\b").containsMatchIn(errorStream.reader().readText())
    }

    @Test
    fun registerChecksTheFieldsThenConfirmsTheCodeAndCreatesThePin() {
        loginScreen().click(R.id.view_controller_login_button_register)
        val registration = open(next(RegistrationViewController::class.java))
        registration.type(R.id.view_controller_registration_edit_text_email, "not-an-email")
        registration.type(R.id.view_controller_registration_edit_text_password, "12345")
        registration.click(R.id.view_controller_registration_button_register)
        // Both field errors show together and no screen is started, so the fields are checked
        // before any request.
        assertEquals(app.getString(R.string.global_validation_error_email_is_not_correct),
                registration.error(R.id.view_controller_registration_edit_text_email))
        assertEquals(app.getString(R.string.common_registration_password_validation_error),
                registration.error(R.id.view_controller_registration_edit_text_password))
        assertNull(shadowOf(app).nextStartedActivity)

        register("ann@mail.example")
        // The key is checked on the server in the form encrypt produces from the stored key.
        assertTrue(serverKnowsKey(userInfo()!!.apiKey!!.encrypt(app)))
    }

    @Test
    fun logInShowsServerAndCodeErrorsAndAsksTheSecondFactor() {
        register("bob@mail.example")
        // Clears the stored user row left by the registration above before logging in again
        // through the login screen.
        Single.fromCallable { app.database.rateDao().clearUserInfo() }.subscribeOn(Schedulers.io()).blockingGet()
        // With a Telegram second factor, a second code screen follows the e-mail code.
        server.setSecondFactor("bob@mail.example", "telegram")
        val login = loginScreen()
        login.type(R.id.view_controller_login_edit_text_email, "bob@mail.example")
        login.type(R.id.view_controller_login_edit_text_password, "wrong77")
        login.click(R.id.view_controller_login_button_log_in)
        // The wrong password is reported in an alert dialog with the server's message.
        assertEquals("Incorrect login or password", dialogText(R.id.dialog_alert_message))

        login.type(R.id.view_controller_login_edit_text_password, "secret7")
        login.click(R.id.view_controller_login_button_log_in)
        val email = open(next(ConfirmCodeViewController::class.java))
        // A malformed code keeps the screen open with the wrong-code error under the field.
        email.type(R.id.activity_registration_edit_text_email, "999999x")
        email.click(R.id.activity_registration_button_register)
        assertEquals(app.getString(R.string.common_confirmation_code_wrong_error), await { email.error(R.id.activity_registration_edit_text_email) })

        email.type(R.id.activity_registration_edit_text_email, server.lastCode("bob@mail.example"))
        email.click(R.id.activity_registration_button_register)
        // Each code step opens its own ConfirmCodeViewController; the second one carries the 2FA
        // title.
        val telegram = open(next(ConfirmCodeViewController::class.java))
        assertEquals(app.getString(R.string.common_2fa_code_title), telegram.title)
        telegram.type(R.id.activity_registration_edit_text_email, server.lastCode("bob@mail.example"))
        telegram.click(R.id.activity_registration_button_register)
        open(next(CreatePinViewController::class.java)).pin("2580")
        open(next(SignInConfirmPinViewController::class.java)).pin("2580")
        next(MainActivity::class.java)
        await { userInfo()?.apiKey }
    }

    @Test
    fun codeScreenTitleAndIconFollowTheFactorType() {
        // For each factor type, the expected title, description and left compound drawable of the
        // code screen. Only EMAIL has the confirmation title; the other three share the 2FA title.
        val expected = mapOf(
                TwoFactorType.EMAIL to Triple(R.string.common_confirmation_code_title, R.string.common_confirmation_code_description, R.drawable.common_confirmation_code_email_icon_normal),
                TwoFactorType.SMS to Triple(R.string.common_2fa_code_title, R.string.common_2fa_code_from_sms_description, R.drawable.common_confirmation_code_sms_icon_normal),
                TwoFactorType.CODE to Triple(R.string.common_2fa_code_title, R.string.common_2fa_code_from_google_description, R.drawable.common_confirmation_code_google_icon_normal),
                TwoFactorType.TELEGRAM to Triple(R.string.common_2fa_code_title, R.string.common_2fa_code_from_telegram_description, R.drawable.common_confirmation_code_telegram_icon_normal))
        expected.forEach { (type, screen) ->
            val code = open(ViewControllerActivity.createIntent(app, ConfirmCodeViewController::class.java,
                    TwoFactorRequest(false, type, AuthData("x@mail.example", "secret7"))))
            val description = code.findViewById<TextView>(R.id.view_controller_confirmation_code_description)
            assertEquals(app.getString(screen.first), code.title)
            assertEquals(app.getString(screen.second), description.text.toString())
            // createdFromResId gives the resource that the left compound drawable was loaded from.
            assertEquals(screen.third, shadowOf(description.compoundDrawables[0]).createdFromResId)
        }
    }

    @Test
    fun forgotPasswordLoadsTheRecoveryPageOfTheDeviceLanguage() {
        loginScreen().click(R.id.view_controller_login_button_forgot_password)
        val page = open(next(ForgotPasswordViewController::class.java)).findViewById<WebView>(R.id.view_controller_web_view_content)
        // With the default locale, the recovery page URL has no language prefix on the host.
        assertEquals("https://wallet-service.example/auth/recovery?webview=true", shadowOf(page).lastLoadedUrl)

        // The qualifiers apply to activities created afterwards, so a fresh screen is opened
        // instead of reusing the first one; its host gets the fr prefix.
        RuntimeEnvironment.setQualifiers("fr")
        val intent = ViewControllerActivity.createIntent(app, ForgotPasswordViewController::class.java, EmptyState)
        val french = open(intent).findViewById<WebView>(R.id.view_controller_web_view_content)
        assertEquals("https://fr.wallet-service.example/auth/recovery?webview=true", shadowOf(french).lastLoadedUrl)
    }

    @Test
    fun pinRulesRefuseSequencesRepeatsAndAMismatchedConfirmation() {
        val create = open(ViewControllerActivity.createIntent(app, CreatePinViewController::class.java, CreatePinState("x@mail.example")))
        // No fingerprint is enrolled in this test, and the fingerprint icon stays invisible.
        assertEquals(View.INVISIBLE, create.findViewById<View>(R.id.view_controller_pin_code_fingerprint).visibility)
        // 1234 (ascending) and 8765 (descending) are refused as sorted sequences and 9000 as
        // repeated digits; each refusal shows its error and starts nothing.
        mapOf("1234" to R.string.common_pin_set_failure_sorted_sequence, "8765" to R.string.common_pin_set_failure_sorted_sequence,
                "9000" to R.string.common_pin_set_failure_equal_digits_sequence).forEach { (pin, error) ->
            create.pin(pin)
            assertEquals(app.getString(error), create.text(R.id.view_controller_pin_code_error))
            assertNull(shadowOf(app).nextStartedActivity)
        }
        create.pin("1357")
        // 1357 passes every rule, so the confirm step opens.
        val confirmIntent = next(SignInConfirmPinViewController::class.java)
        val confirm = open(confirmIntent)
        // A different confirmation closes the confirm screen. Its canceled result is then handed
        // back to the create screen by hand, and the create screen shows the mismatch error.
        confirm.pin("1358")
        assertTrue(confirm.isFinishing)
        shadowOf(create).receiveResult(confirmIntent, Activity.RESULT_CANCELED, null)
        assertEquals(app.getString(R.string.common_pin_is_not_the_same_error), create.text(R.id.view_controller_pin_code_error))
    }

    @Test
    fun lockScreenCountsWrongPinsAndLogsOutAfterTheThird() {
        open(register("cid@mail.example")) // MainActivity registers the PIN request observer
        // The host's part: the process goes to the background and comes back 31 s later.
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        // Stop, then 31 s of looper time, then start: the PIN request observer opens the lock
        // screen once the process comes back.
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        shadowOf(Looper.getMainLooper()).idleFor(31, TimeUnit.SECONDS)
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        val lock = open(next(PinCodeActivity::class.java))
        assertEquals(View.INVISIBLE, lock.findViewById<View>(R.id.view_controller_pin_code_fingerprint).visibility)
        // The key is read before the wrong PINs, since the third wrong PIN removes the user row.
        val key = userInfo()!!.apiKey!!.encrypt(app)
        lock.pin("1111")
        // Attempts left count down: 2 after the first wrong PIN and 1 after the second. The third
        // wrong PIN logs the user out and opens the login screen.
        assertEquals(app.getString(R.string.common_pin_several_attempts_left_message, 2), lock.awaitError())
        lock.pin("2222")
        assertEquals(app.getString(R.string.common_pin_one_attempt_left_message, 1), lock.awaitError())
        lock.pin("3333")
        next(LoginViewController::class.java)
        assertNull(userInfo())
        assertFalse(serverKnowsKey(key))
    }

    @Test
    fun fingerprintIsTurnedOnAfterThePinAndUnlocksTheLockScreen() {
        enrolFingerprint()
        val connect = open(register("dan@mail.example", ConnectFingerprintViewController::class.java))
        connect.click(R.id.view_controller_connect_fingerprint_connect_button)
        // A failed scan during setup shows the failure text in the dialog's status view. The
        // success that follows completes setup and continues to MainActivity.
        fingerprint().authenticationFails()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.android_fingerprint_setup_failure_result),
                await { ShadowAlertDialog.getLatestDialog() }.findViewById<TextView>(R.id.fingerprint_status).text.toString())
        fingerprint().authenticationSucceeds()
        // Two seconds of looper time let the delayed step after a successful scan run.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        val main = next(MainActivity::class.java)
        assertTrue(await { userInfo()?.fingerprintEnabled?.takeIf { it } })

        // The fingerprint setting in the preferences: a tap on the row turns it off at once; on again only through a scan.
        val settings = preferences(main)
        val switch = settings.findViewById<CompoundButton>(R.id.view_controller_preferences_fingerprint_switch)
        await { switch.takeIf { it.isChecked } }
        // The first tap turns fingerprint off at once, and both the stored flag and the switch
        // clear. The second tap needs the scan that follows before the flag and switch return.
        settings.click(R.id.view_controller_preferences_fingerprint_button)
        await { userInfo()?.fingerprintEnabled?.takeIf { !it } }
        await { switch.takeIf { !it.isChecked } }
        settings.click(R.id.view_controller_preferences_fingerprint_button)
        fingerprint().authenticationSucceeds()
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        await { userInfo()?.fingerprintEnabled?.takeIf { it } }
        await { switch.takeIf { it.isChecked } }

        // With fingerprint on again, the lock screen shows its icon, and one successful scan
        // closes it.
        val lock = lockScreen()
        assertEquals(View.VISIBLE, lock.findViewById<View>(R.id.view_controller_pin_code_fingerprint).visibility)
        fingerprint().authenticationSucceeds()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(lock.isFinishing)
    }

    @Test
    fun changedPinUnlocksTheLockScreen() {
        // The old PIN 1357 comes from register; it is verified first, then 2468 is created and
        // confirmed.
        preferences(register("eve@mail.example")).click(R.id.view_controller_preferences_change_pin_button)
        val verify = open(next(ChangeVerifyPinViewController::class.java))
        verify.pin("1357")
        val create = open(next(ChangeCreatePinViewController::class.java))
        create.pin("2468")
        val confirmIntent = next(ChangePinConfirmStageViewController::class.java)
        val confirm = open(confirmIntent)
        confirm.pin("2468")
        await { confirm.isFinishing.takeIf { it } }
        // The confirm screen's OK result is passed to the create screen by hand, and the create
        // screen then finishes.
        shadowOf(create).receiveResult(confirmIntent, Activity.RESULT_OK, null)
        assertTrue(create.isFinishing)

        val lock = lockScreen()
        // The old PIN now counts as a wrong attempt, leaving 2.
        lock.pin("1357")
        assertEquals(app.getString(R.string.common_pin_several_attempts_left_message, 2), lock.awaitError())
        lock.pin("2468")
        await { lock.isFinishing.takeIf { it } }
    }

    @Test
    fun logOutFromTheLockScreenAsksThenDropsTheKeyAndOpensTheLogin() {
        register("fay@mail.example")
        val key = userInfo()!!.apiKey!!.encrypt(app)
        // Log out from the lock screen first shows a dialog; confirmLogOut accepts it and checks
        // that the key and the user row are gone.
        lockScreen().click(R.id.view_controller_pin_code_log_out)
        confirmLogOut(key)
        next(LoginViewController::class.java)
    }

    @Test
    fun logOutFromThePreferencesExitButtonAsksThenDropsTheKeyAndOpensTheLogin() {
        val settings = preferences(register("gil@mail.example"))
        val key = userInfo()!!.apiKey!!.encrypt(app)
        // The exit button shows the same log-out dialog as the lock screen.
        settings.click(R.id.view_controller_preferences_exit_button)
        confirmLogOut(key)
        open(next(StartupActivity::class.java)) // the shell, signed out, goes back to the start
        next(LoginViewController::class.java)
    }
}
