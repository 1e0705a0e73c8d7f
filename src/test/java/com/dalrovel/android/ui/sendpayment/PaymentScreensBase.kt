package com.dalrovel.android.ui.sendpayment

import android.app.Activity
import app.lookup.awaitOnMainLooper
import android.content.Intent
import android.os.Looper
import android.os.Parcelable
import android.view.View
import app.di.providers.SignUpFunction
import app.ui.base.BaseActivity
import com.dalrovel.android.DalrovelApp
import com.dalrovel.android.activities.ViewControllerActivity
import org.junit.After
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewController
import server.ExchangeServer
import java.math.BigDecimal

/** A signed-up user against the local server, and the app's screens opened as their openers open them. */
abstract class PaymentScreensBase {
    protected val server = ExchangeServer(0).start().also { System.setProperty("dalrovel.api.url", it.url()) }
    protected val app = RuntimeEnvironment.getApplication() as DalrovelApp

    @After
    fun stopServer() = server.stop()

    protected fun signUp(email: String = "ann@mail.example") {
        val signUp = SignUpFunction(app.applicationComponent.rateRepository.get())
        signUp(email, "secret5", null).blockingGet()
        signUp(email, "secret5", server.lastCode(email)).blockingGet()
    }

    protected fun balance(ticker: String): BigDecimal =
            app.applicationComponent.cryptoRepository.get().api.getBalances().blockingGet().wallets.first { it.ticker == ticker }.confirmed

    protected fun <S : Parcelable> open(screen: Class<out ViewController<out BaseActivity, S>>, state: S): Activity =
            start(ViewControllerActivity.createIntent(app, screen as Class<out ViewController<BaseActivity, S>>, state))

    @Suppress("UNCHECKED_CAST")
    protected fun start(intent: Intent): Activity =
            Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get().also { idle() }

    /** Runs the main looper until [value] gives non-null, while the server answers on its own threads. */
    protected fun <T : Any> await(value: () -> T?): T = awaitOnMainLooper(value)

    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()

    protected fun <V : View> Activity.view(id: Int): V = findViewById(id)

    /** The activity the given one started next (for a result or not), started in turn. */
    protected fun Activity.next(): Activity = start(await { shadowOf(this).nextStartedActivity })
}
